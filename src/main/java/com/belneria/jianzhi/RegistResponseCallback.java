/*
 * Sorts a registration reply into one of two outcomes. It first tries the message-code shape, and
 * a non-zero code sends message 10 to show the server text; otherwise it parses the reply as a
 * user and sends message 9 so RegistHandler can save it.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Handles a server response for the registration screen.
 * Parses tclass.msgcode error codes or usermodel success data.
 */
class RegistResponseCallback implements ApiClient.Callback {
    final RegistActivity activity;

    RegistResponseCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        Gson gson = new Gson();
        try {
            Type type = new RegistMsgCodeTypeToken(this).getType();
            activity.msgCode = gson.fromJson(results, type);
        } catch (Exception e) {
        }
        // If the first parse throws, a msgCode left over from an earlier reply is what gets
        // checked here.
        if (activity.msgCode != null && activity.msgCode.getcode() != 0) {
            activity.uiHandler.sendEmptyMessage(10);
        } else {
            try {
                Type type = new RegistUserModelTypeToken(this).getType();
                activity.currentUser = gson.fromJson(results, type);
            } catch (Exception e) {
            }
            activity.uiHandler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onError(String error) {
        // An error only re-enables the submit button; no handler message is sent.
        activity.registButton.reset();
    }
}
