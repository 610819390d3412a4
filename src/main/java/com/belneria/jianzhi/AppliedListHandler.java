/*
 * Rebuilds the applied-missions list view on message 0, after the callback has stored a new
 * missions list. It shows a "no data yet" toast when that list is null or empty.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.EarnMissionAdapter;

class AppliedListHandler extends Handler {
    final MissionAppliedActivity activity;

    AppliedListHandler(MissionAppliedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The toast does not stop the rebuild: an adapter is still created from the null
                // or empty list, so any old rows are replaced.
                if (activity.missions == null || activity.missions.size() == 0) {
                    Toast.makeText(activity.context, "暂无数据", Toast.LENGTH_SHORT).show();
                }

                activity.adapter = new EarnMissionAdapter(activity.context, activity.missions, 1);
                activity.listView.setAdapter(activity.adapter);
                break;
        }
    }
}
