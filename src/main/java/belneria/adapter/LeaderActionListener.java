/*
 * Handles the action button of one leader row. For status 0 it asks the user to confirm joining
 * and hands the confirm to LeaderJoinConfirmListener. For any other status it opens a private chat
 * with the leader directly.
 */
package belneria.adapter;

import android.view.View;

import belneria.dialog.MessageDialog;
import belneria.util.ChatHelper;

/**
 * 队长操作监听器
 */
class LeaderActionListener implements View.OnClickListener {
    private final int status;
    private final String name;
    final LeaderListAdapter adapter;
    private final int uid;

    @Override
    public void onClick(View view) {
        if (status == 0) {
            MessageDialog dialog = new MessageDialog(adapter.context);
            dialog.setTitleAndBody("真的要跟这个队长混了？", "入队后队长将能看到你的联系方式，并能给你发送消息");
            dialog.setLeftListener(new LeaderJoinConfirmListener(this, uid, name));
            dialog.show();
            // Returns so that the chat opens only after the confirm, not on this click.
            return;
        }
        ChatHelper.startPrivateChat(adapter.context, uid, name);
    }

    LeaderActionListener(LeaderListAdapter leaderListAdapter, int status, int uid, String name) {
        this.adapter = leaderListAdapter;
        this.status = status;
        this.uid = uid;
        this.name = name;
    }
}
