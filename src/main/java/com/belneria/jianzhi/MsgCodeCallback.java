/*
 * Parses a msg-and-code reply into the main tab activity's signResult. It then sends message 1 to
 * the activity's handler.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.model.tclass;

import com.google.gson.Gson;

// Helper class for callbacks
class MsgCodeCallback implements ApiClient.Callback {
    final MainTabActivity activity;

    MsgCodeCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Gson gson = new Gson();
        try {
            activity.signResult = gson.fromJson(json, tclass.msgandcode.class);
        } catch (Exception e) { }

        // Message 1 is sent even when parsing failed. In that case signResult keeps whatever value
        // it held before.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
    }
}
