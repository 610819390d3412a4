/*
 * Handles the sign-in button of the job dialog. With a row chosen, it stops the retries, looks up
 * the job's stored WiFi value, sends a WiFi sign-in and closes the dialog; with no row chosen, it
 * asks for a choice and leaves the dialog open.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.widget.Toast;

import belneria.dialog.ChoiceDialog;
import belneria.model.joblist;
import belneria.network.ActionApi;

class SignInJobSelectListener implements ChoiceDialog.ChoiceListener {
    final SignInJobsCallback owner;

    SignInJobSelectListener(SignInJobsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(int index, Dialog dialog) {
        if (index < 0) {
            Toast.makeText(owner.activity.context, "请选择您要签到的兼职", Toast.LENGTH_SHORT).show();
        } else {
            // Clearing wifiFlag keeps SignInJobsCallback from showing the dialog again on a later
            // reply.
            owner.activity.wifiFlag = false;
            owner.activity.handler.removeCallbacks(owner.activity.retryTask);
            owner.activity.wifiAnim.stop();
            joblist job = owner.activity.jobList.get(index);
            String oid = "";
            // A job missing from wifiSsidMap is signed with an empty oid.
            if (owner.activity.wifiSsidMap.containsKey(job.getid())) {
                oid = owner.activity.wifiSsidMap.get(job.getid());
            }
            ActionApi.wifiSign(owner.activity.user.getuseremail(), owner.activity.user.getpassword(),
                    job.getid(), oid, new ToastResultCallback(this));
            dialog.dismiss();
        }
    }
}
