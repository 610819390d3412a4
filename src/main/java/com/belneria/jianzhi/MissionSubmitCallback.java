/*
 * Callback for MissionStart's submit request. It stores the parsed status in activity.result and
 * reports the outcome through the activity's handler.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.model.MsgAndCode;

class MissionSubmitCallback implements belneria.callback.ApiClient.Callback {
    final MissionStart activity;

    MissionSubmitCallback(MissionStart activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        System.out.println(result);
        // The progress dialog is dismissed on both success and error.
        activity.progressDialog.dismiss();
        activity.result = MsgAndCode.StringToModel(result);
        // Only code 200 counts as success and sends message 2; a null parse or any other code
        // sends message 3.
        if (activity.result == null || activity.result.getcode() != 200) {
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(String error) {
        // On error no handler message is sent, so the screen's state is left unchanged apart from
        // the network toast.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.context, "请检查网络", Toast.LENGTH_SHORT).show();
    }
}
