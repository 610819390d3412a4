/*
 * Handles the exit choice on the merchant home screen. Item 0 just closes the screen; any other
 * item also clears the stored user and returns to StartActivity.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.content.Intent;

import belneria.dialog.ListDialog;
import belneria.ui.MyApplication;

class ExitDialogListener implements ListDialog.ItemListener {
    final MerchantsHomeActivity activity;

    ExitDialogListener(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Dialog dialog) {
        if (index == 0) {
            activity.finish();
        } else {
            // The user is cleared before StartActivity is launched, so the new screen no longer
            // sees the old login.
            MyApplication.getInstance().clearUser();
            Intent start = new Intent(activity.context, StartActivity.class);
            activity.startActivity(start);
            activity.finish();
        }
    }
}
