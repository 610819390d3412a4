/*
 * Prepares the comment page for a reply. It records the chosen comment's position, reply adapter,
 * reply list and anchor view on the activity, then shows the input bar and focuses the text box
 * with the soft keyboard up.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import belneria.adapter.ReplyListAdapter;
import belneria.model.commentreply;
import belneria.ui.OnePingLunItem;

import java.util.List;

/**
 * Click listener for starting a reply to a comment.
 */
class ReplyClickListener implements OnePingLunItem.ItemReplyListener {
    final CommentHandler owner;

    ReplyClickListener(CommentHandler handler) { owner = handler; }

    @Override
    public void onItemReply(int adapterPos, ReplyListAdapter adapter,
                            List<commentreply> replies, View anchorView) {
        // These fields are read later by PostReplyThread and by CommentHandler's reply branch,
        // which adds the new reply to this list and refreshes this adapter.
        owner.activity.replyAnchorView = anchorView;
        owner.activity.replyPosition = adapterPos;
        owner.activity.replyAdapter = adapter;
        owner.activity.replies = replies;
        owner.activity.inputBar.setVisibility(View.VISIBLE);
        owner.activity.inputText.setFocusable(true);
        owner.activity.inputText.setFocusableInTouchMode(true);
        owner.activity.inputText.requestFocus();
        owner.activity.inputText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) owner.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly
        // hidden.
        imm.showSoftInput(owner.activity.inputText, InputMethodManager.SHOW_FORCED);
    }
}
