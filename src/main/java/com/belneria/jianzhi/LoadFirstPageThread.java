package com.belneria.jianzhi;

import belneria.network.MiscApi;

/**
 * Background thread to load the first page of comments.
 */
class LoadFirstPageThread extends Thread {
    final pinglunActivity activity;

    LoadFirstPageThread(pinglunActivity act) { activity = act; }

    @Override
    public void run() {
        // Pages start at 1; comments is set before message 0 so the handler sees it.
        activity.comments = MiscApi.getCommentList(activity.jobId, 1);
        activity.handler.sendEmptyMessage(0);
    }
}
