/*
 * Validates the registration form, then sends the same email, password, SMS code, channel and ids
 * through regByFree when useSmsSdk is set, or through register otherwise. Both result callbacks
 * pass the reply to handleRegistResponse and reset the button on error.
 */
package com.belneria.jianzhi;

import android.view.View;

import belneria.network.UserApi;

/**
 * Click listener for the registration submit button; validates input,
 * then registers through one of two endpoints depending on the activity's flag.
 */
class RegistSubmitListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistSubmitListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // After validation passes, currentUser must be non-null, since both requests read its
        // fields straight away.
        boolean valid = activity.validateInput(true);
        if (!valid) {
            activity.registButton.reset();
            return;
        }
        // useSmsSdk is set by RegistCheckCallback; until that check replies, the activity's
        // initial value decides the endpoint.
        if (activity.useSmsSdk) {
            UserApi.regByFree(
                activity.currentUser.getuseremail(),
                activity.currentUser.getpassword(),
                activity.smsCode, activity.channel,
                activity.currentUser.getuserid(),
                activity.currentUser.getchannelid(),
                new SubmitResultCallback(this));
        } else {
            UserApi.register(
                activity.currentUser.getuseremail(),
                activity.currentUser.getpassword(),
                activity.smsCode, activity.channel,
                activity.currentUser.getuserid(),
                activity.currentUser.getchannelid(),
                new SubmitRetryCallback(this));
        }
    }
}
