package belneria.ui;

import android.view.View;

/**
 * 点击我的评论上的“回”框，交给外部设置的监听打开回复输入
 */
class ItemReplyClickListener implements View.OnClickListener {
	final OnePingLunItem item;

	ItemReplyClickListener(OnePingLunItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The first argument is the comment id: PostReplyThread sends it as the reply's commentid.
		item.itemReplyListener.onItemReply(item.comment.getid(), item.adapter, item.adapter.replies,
				item.replyLayout);
	}
}
