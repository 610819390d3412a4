package com.belneria.jianzhi;

import belneria.network.UserApi;

/**
 * Background thread that sends the user id and code to the server
 * and posts the result to the UI handler.
 */
class ValidateUserThread extends Thread {
    final RegistActivity activity;
    private final String code;

    ValidateUserThread(RegistActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // With no current user, an empty id is sent.
        String userid = "";
        if (activity.currentUser != null) {
            userid = activity.currentUser.getuserid();
        }
        // msgCode must be written before message 2 is sent, because the handler reads it.
        activity.msgCode = UserApi.identifyMobile(userid, code);
        activity.uiHandler.sendEmptyMessage(2);
    }
}
