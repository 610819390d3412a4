/*
 * Moves reply results back onto the thread whose looper created the handler: message 0 hands
 * owner.replies to the adapter and reveals the reply anchor, and any other code is ignored.
 */
package belneria.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 评论的回复取回后（FetchCommentsThread发送消息0）显示在该评论下
 */
class PingLunHandler extends Handler {
	final MyPingLun owner;

	PingLunHandler(MyPingLun owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.adapter.setReplies(owner.replies);
			owner.replyAnchor.setVisibility(View.VISIBLE);
			break;
		}
	}
}
