/*
 * Starts JuBaoActivity for the current job with the picked reason, passing the title, id and
 * reason as extras, and then closes the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.content.Intent;

import belneria.dialog.ListDialog;

/**
 * Click listener for the report reasons dialog.
 */
class ReportDialogListener implements ListDialog.ItemListener {
    final jobitemshow activity;

    ReportDialogListener(jobitemshow act) { activity = act; }

    @Override
    public void onItemSelected(int which, Dialog dialog) {
        // which indexes reportReasons, so the dialog must list the reasons in that array's order.
        String reason = activity.reportReasons[which];
        Intent intent = new Intent(activity, JuBaoActivity.class);
        intent.putExtra("title", activity.job.gettitle());
        intent.putExtra("theid", activity.job.getid());
        intent.putExtra("stype", reason);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
