/*
 * On confirm, closes the dialog, sends a join request from the current user's uid to the chosen
 * leader's uid, and then opens a private chat with that leader.
 */
package belneria.adapter;

import android.app.Dialog;

import belneria.DialogAction;
import belneria.network.LeaderTrackApi;
import belneria.util.ChatHelper;

/**
 * 队长加入确认监听器
 */
class LeaderJoinConfirmListener implements DialogAction {
    private final String name;
    final LeaderActionListener listener;
    private final int uid;

    @Override
    public void accept(Dialog dialog) {
        dialog.dismiss();
        // currentUid was read from the application user when the adapter was built.
        LeaderTrackApi.goInLeader(listener.adapter.currentUid, uid);
        ChatHelper.startPrivateChat(listener.adapter.context, uid, name);
    }

    LeaderJoinConfirmListener(LeaderActionListener leaderActionListener, int uid, String name) {
        this.listener = leaderActionListener;
        this.uid = uid;
        this.name = name;
    }
}
