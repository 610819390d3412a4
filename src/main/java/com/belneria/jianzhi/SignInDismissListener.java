/*
 * Handles the close button of the sign-in job dialog by cancelling the pending retryTask, stopping
 * the WiFi animation and dismissing the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogCallback;

class SignInDismissListener implements DialogCallback {
    final SignInJobsCallback owner;

    SignInDismissListener(SignInJobsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Dialog dialog) {
        owner.activity.handler.removeCallbacks(owner.activity.retryTask);
        owner.activity.wifiAnim.stop();
        dialog.dismiss();
    }
}
