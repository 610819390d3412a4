/*
 * API callback for MissionStart's step details. It parses the reply into the activity's steps and
 * sends handler message 0 so the UI thread can show them.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.model.MsgAndCode;

class MissionStepsCallback implements belneria.callback.ApiClient.Callback {
    final MissionStart activity;

    MissionStepsCallback(MissionStart activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        System.out.println(result);
        MsgAndCode response = MsgAndCode.StringToModel(result);
        // A status reply with a positive code shows its message and finishes the screen, but
        // parsing and message 0 below still run.
        if (response != null && response.getcode() > 0) {
            Toast.makeText(activity.context, response.getmsg(), Toast.LENGTH_LONG).show();
            activity.finish();
        }
        activity.steps = belneria.network.EarnMissionApi.parseMissionDetails(result);
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(String error) {
    }
}
