package com.belneria.jianzhi;

import belneria.network.MiscApi;

/**
 * Background thread that reports the user's action on the current job.
 */
class ViewRecordThread extends Thread {
    final jobitemshow activity;

    ViewRecordThread(jobitemshow act) { activity = act; }

    @Override
    public void run() {
        // Nothing is sent until both user and job are set; job arrives via JobItemCallback.
        if (activity.user == null || activity.job == null) return;
        MiscApi.recordContact(activity.user.getuid(), activity.job.getid(), activity.actionType);
    }
}
