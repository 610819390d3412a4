/*
 * Posts the typed reply off the UI thread and passes the server's response to CommentHandler as
 * message 2.
 */
package com.belneria.jianzhi;

import android.os.Message;

import belneria.network.CommentReplyApi;

/**
 * Background thread to post a comment reply.
 */
class PostReplyThread extends Thread {
    final pinglunActivity activity;

    PostReplyThread(pinglunActivity act) { activity = act; }

    @Override
    public void run() {
        // replyPosition was set by ReplyClickListener when the user picked the comment to answer.
        String response = CommentReplyApi.postCommentReply(
                activity.inputText.getText().toString(),
                activity.replyPosition, activity.user.getuid());
        Message msg = new Message();
        msg.obj = response;
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
