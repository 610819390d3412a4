/*
 * Passes the msg field of a JSON reply to the merchant home screen as linked HTML. Null or empty
 * replies are skipped, and parse errors are swallowed.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

import com.google.gson.Gson;

class MsgCallback implements ApiClient.Callback {
    final MerchantsHomeActivity activity;

    MsgCallback(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (json != null && !json.equals("")) {
            // Gson maps the JSON onto MsgAndCode, and only its msg text is used here.
            Gson gson = new Gson();
            try {
                MsgAndCode result = gson.fromJson(json, MsgAndCode.class);
                activity.setLinkedHtml(result.getmsg());
            } catch (Exception e) { }
        }
    }

    @Override
    public void onError(String error) {
    }
}
