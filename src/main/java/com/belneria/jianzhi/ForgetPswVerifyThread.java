/*
 * Sends the mobile verification request off the UI thread and stores the reply in msgCode. It then
 * posts message 0, so ForgetPswHandler shows an error toast or a network warning.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

/**
 * Background thread for SMS verification.
 */
class ForgetPswVerifyThread extends Thread {

    final ForgetPswActivity forgetPswActivity;
    private final String mobile;

    ForgetPswVerifyThread(ForgetPswActivity activity, String mobile) {
        this.forgetPswActivity = activity;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        // An empty user id is sent when the activity has no user.
        String userId = "";
        if (forgetPswActivity.user != null) {
            userId = forgetPswActivity.user.getuserid();
        }
        forgetPswActivity.msgCode = UserApi.identifyMobile(userId, mobile);
        forgetPswActivity.handler.sendEmptyMessage(0);
    }
}
