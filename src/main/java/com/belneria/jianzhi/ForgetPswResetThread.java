package com.belneria.jianzhi;

import belneria.network.UserApi;

/**
 * Background thread for password reset.
 */
class ForgetPswResetThread extends Thread {

    final ForgetPswActivity forgetPswActivity;
    private final String account;

    ForgetPswResetThread(ForgetPswActivity activity, String account) {
        this.forgetPswActivity = activity;
        this.account = account;
    }

    /**
     * Reads the inputs from this worker thread. The new password is put in newPassword so that
     * ForgetPswHandler can store it on success.
     */
    @Override
    public void run() {
        String code = forgetPswActivity.validateEdit.getText().toString();
        String password = forgetPswActivity.passwordEdit.getText().toString();
        forgetPswActivity.newPassword = password;

        forgetPswActivity.msgCode = UserApi.resetPassword(account, code, password);
        // Posted even when msgCode is null, which shows the network toast.
        forgetPswActivity.handler.sendEmptyMessage(1);
    }
}
