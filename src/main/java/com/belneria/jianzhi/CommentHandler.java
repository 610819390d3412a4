/*
 * Applies the results of the comment page's worker threads on the handler's thread. Message 0
 * builds the list adapter over the first page. Message 1 appends a further page and decides
 * whether more pages may follow. Message 2 handles a posted reply: on success it inserts a local
 * entry at the top of the chosen reply list, so the new text appears without a refetch.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import belneria.adapter.PingLunListAdapter;
import belneria.model.commentreply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Message handler for the comment list UI.
 */
class CommentHandler extends Handler {
    final pinglunActivity activity;

    CommentHandler(pinglunActivity act) { activity = act; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: // First page loaded
                activity.commentAdapter = new PingLunListAdapter(activity, activity.comments);
                // Each comment row's reply action goes through ReplyClickListener, which records
                // on the activity the reply list and adapter that case 2 later updates.
                activity.commentAdapter.setPingListener(new ReplyClickListener(this));
                activity.commentList.setAdapter(activity.commentAdapter);
                break;
            case 1: // Next page
                if (activity.nextComments != null && activity.nextComments.size() != 0) {
                    for (int i = 0; i < activity.nextComments.size(); i++) {
                        activity.comments.add(activity.nextComments.get(i));
                    }
                    activity.commentAdapter.setItems(activity.comments);
                    Toast.makeText(activity.getApplicationContext(),
                            "\u7b2c" + (activity.pageIndex + 1) + "\u9875", Toast.LENGTH_SHORT).show();
                    // A page of fewer than 20 comments is taken as the last one, so
                    // CommentScrollListener stops asking for more. For example, 20 rows keeps
                    // paging and 7 rows stops it.
                    activity.hasMore = true;
                    if (activity.nextComments.size() < 20) {
                        activity.hasMore = false;
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "\u6ca1\u6709\u66f4\u591a\u7684\u6570\u636e", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2: // Reply posted
                // PostReplyThread passes the server's raw response here, and only the string "1"
                // counts as success.
                if (msg.obj.equals("1")) {
                    Toast.makeText(activity.getApplicationContext(), "\u56de\u590d\u6210\u529f\uff0c\u60a8\u7684\u56de\u590d\u7a0d\u540e\u5c06\u663e\u793a\uff01", Toast.LENGTH_SHORT).show();
                    if (activity.replies == null) {
                        activity.replies = new ArrayList<commentreply>();
                    }
                    commentreply reply = new commentreply();
                    // The body is read back from the input box, which is why the box is cleared
                    // only at the end of this branch.
                    reply.setbody(activity.inputText.getText().toString());
                    reply.setname("\u81ea\u5df1");
                    reply.settouid(activity.user.getuid());
                    Date now = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    reply.setthetime(sdf.format(now));
                    activity.replies.add(0, reply);
                    activity.replyAdapter.setReplies(activity.replies);
                    activity.replyAnchorView.setVisibility(View.VISIBLE);
                    activity.inputText.setText("");
                } else {
                    Toast.makeText(activity.getApplicationContext(), "\u56de\u590d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
