package com.belneria.jianzhi;

import android.os.Message;

import belneria.model.usermodel;
import belneria.network.JobRequests;
import belneria.db.UserStore;

/**
 * Background thread that queries the collection service for the current job and stores the result.
 */
class CollectCheckThread extends Thread {
    final jobitemshow activity;

    CollectCheckThread(jobitemshow act) { activity = act; }

    @Override
    public void run() {
        // Runs off the UI thread; the Boolean result goes back through the handler as message 5.
        Message msg = new Message();
        usermodel user = new UserStore(activity).loadUser();
        boolean result = JobRequests.addOrDeleteCollection(activity.jobId,
                user.getuserid(), user.getchannelid(), user.getuseremail(), user.getpassword(), "test");
        msg.what = 5;
        msg.obj = result;
        // collected is set before posting; ToggleCollectThread reads it to choose "del" or "add".
        activity.collected = result;
        activity.handler.sendMessage(msg);
    }
}
