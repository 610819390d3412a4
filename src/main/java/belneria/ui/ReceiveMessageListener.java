/*
 * Lets every incoming RongIM message through untouched; the message, the remaining count and app
 * are never read.
 */
package belneria.ui;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * 收到聊天消息时的回调。返回false，由RongIM按默认方式处理和提示。
 */
class ReceiveMessageListener implements RongIM.OnReceiveMessageListener {
	final MyApplication app;

	ReceiveMessageListener(MyApplication app) {
		this.app = app;
	}

	@Override
	public boolean onReceived(Message message, int left) {
		return false;
	}
}
