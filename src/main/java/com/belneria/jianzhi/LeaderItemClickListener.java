/*
 * Opens a private chat with the tapped leader, but only while the activity's mode is 0; in any
 * other mode a tap does nothing.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.AdapterView;

import belneria.model.Leader;
import belneria.util.ChatHelper;

/**
 * Click listener that opens a chat with the selected leader.
 */
class LeaderItemClickListener implements AdapterView.OnItemClickListener {
    final ReliableLeaderActivity activity;

    LeaderItemClickListener(ReliableLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mode != 0) return;
        // position is used directly as an index into leaders, which assumes no header rows sit
        // above them in the list.
        Leader leader = activity.leaders.get(position);
        ChatHelper.startPrivateChat(activity.context, leader.getuid(), leader.getname());
    }
}
