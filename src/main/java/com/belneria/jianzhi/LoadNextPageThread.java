/*
 * Fetches the comment page after pageIndex off the UI thread, stores it in nextComments and sends
 * message 1 so that CommentHandler appends it.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;

/**
 * Background thread to load the next page of comments.
 */
class LoadNextPageThread extends Thread {
    final CommentScrollListener owner;

    LoadNextPageThread(CommentScrollListener scrollListener) { owner = scrollListener; }

    @Override
    public void run() {
        owner.activity.nextComments = MiscApi.getCommentList(owner.activity.jobId, owner.activity.pageIndex + 1);
        owner.activity.handler.sendEmptyMessage(1);
    }
}
