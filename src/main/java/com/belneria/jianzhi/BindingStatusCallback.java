/*
 * Parses a binding-status JSON reply into the activity's three bound flags, then sends message 0
 * to the activity's handler so the screen can refresh on the main thread.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import org.json.JSONObject;

class BindingStatusCallback implements ApiClient.Callback {
    final BindingActivity activity;

    BindingStatusCallback(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        try {
            JSONObject json = new JSONObject(results);
            // Each key must hold a boolean; if one is missing, getBoolean throws, flags set before
            // it stay changed and no message is sent.
            activity.qqBound = json.getBoolean("oicq");
            activity.sinaBound = json.getBoolean("sina");
            activity.renrenBound = json.getBoolean("renren");
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {
    }
}
