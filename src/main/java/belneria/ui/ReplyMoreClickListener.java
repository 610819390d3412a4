/*
 * Forwards a "more" click to item.replyListener with the item's adapter, comment and reply layout,
 * so that listener must be set before any click.
 */
package belneria.ui;

import android.view.View;

/**
 * "更多"交给外部设置的回复监听处理
 */
class ReplyMoreClickListener implements View.OnClickListener {
	final OnePingLunItem item;

	ReplyMoreClickListener(OnePingLunItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.replyListener.onReplyClick(item.adapter, item.comment, item.replyLayout);
	}
}
