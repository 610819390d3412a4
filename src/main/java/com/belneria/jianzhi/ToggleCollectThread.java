/*
 * Flips the job's collected state on the server off the UI thread. It sends del when collected is
 * set and add otherwise, then posts the raw server reply to the activity's handler as message 3.
 */
package com.belneria.jianzhi;

import android.os.Message;

import belneria.network.JobRequests;

/**
 * Background thread to add/remove collection.
 */
class ToggleCollectThread extends Thread {
    final jobitemshow activity;

    ToggleCollectThread(jobitemshow act) { activity = act; }

    @Override
    public void run() {
        // Action follows collected as last set by CollectCheckThread.
        String action = activity.collected ? "del" : "add";
        Message msg = new Message();
        String result = JobRequests.addOrDeleteCollectionRaw(activity.jobId,
                activity.user.getuserid(), activity.user.getchannelid(),
                activity.user.getuseremail(), activity.user.getpassword(), action);
        msg.what = 3;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
