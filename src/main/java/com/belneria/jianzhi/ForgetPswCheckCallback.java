package com.belneria.jianzhi;

import belneria.callback.ApiClient;

/**
 * API callback that sets the SMS SDK flag in forget password.
 */
class ForgetPswCheckCallback implements ApiClient.Callback {

    final ForgetPswActivity forgetPswActivity;

    ForgetPswCheckCallback(ForgetPswActivity activity) {
        this.forgetPswActivity = activity;
    }

    /**
     * Only the exact string "0" turns the SMS SDK off. A null result or any other text turns it
     * on.
     */
    @Override
    public void onSuccess(String result) {
        // "0" turns the SMS SDK off, any other response turns it on
        boolean fail = (result != null && result.equals("0"));
        if (fail) {
            forgetPswActivity.useSmsSdk = false;
        } else {
            forgetPswActivity.useSmsSdk = true;
        }
    }

    /**
     * A failed request leaves useSmsSdk unchanged.
     */
    @Override
    public void onError(String msg) {
    }
}
