/*
 * Turns the password-reset reply into the activity's msgCode and posts message 1, so
 * ForgetPswHandler shows the server's error or saves the new password.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;
import belneria.callback.ApiClient;

import com.google.gson.Gson;

/**
 * API callback for password reset in forget password flow.
 */
class ForgetPswRequestCallback implements ApiClient.Callback {

    final ForgetPswActivity forgetPswActivity;

    ForgetPswRequestCallback(ForgetPswActivity activity) {
        this.forgetPswActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        try {
            // If parsing throws, no message is sent, so no toast appears and msgCode keeps its old
            // value.
            forgetPswActivity.msgCode = gson.fromJson(result, tclass.msgcode.class);
            forgetPswActivity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Parsing error
        }
    }

    @Override
    public void onError(String msg) {
    }
}
