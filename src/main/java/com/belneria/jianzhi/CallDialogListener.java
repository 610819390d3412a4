package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.dialog.ListDialog;

/**
 * Click listener for the two-option dialog on the job page.
 */
class CallDialogListener implements ListDialog.ItemListener {
    final jobitemshow activity;

    CallDialogListener(jobitemshow act) { activity = act; }

    @Override
    public void onItemSelected(int which, Dialog dialog) {
        // Option 0 sends an SMS only when the job has a mobile number; any other option applies
        // for the job.
        if (which == 0) {
            dialog.dismiss();
            if (!activity.job.getmobile().isEmpty()) {
                activity.sendSms();
            }
        } else {
            dialog.dismiss();
            activity.applyJob();
        }
    }
}
