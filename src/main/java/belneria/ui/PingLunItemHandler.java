package belneria.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 评论的全部回复取回后（FetchThread发送消息1）刷新回复列表
 */
class PingLunItemHandler extends Handler {
	final OnePingLunItem item;

	PingLunItemHandler(OnePingLunItem item) {
		this.item = item;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// All replies are shown now, so the "more" link is no longer needed.
			item.adapter.setReplies(item.replyList);
			item.replyLayout.setVisibility(View.VISIBLE);
			item.moreText.setVisibility(View.GONE);
			break;
		}
	}
}
