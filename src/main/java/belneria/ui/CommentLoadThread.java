package belneria.ui;

import android.os.Message;

import belneria.model.tclass;
import belneria.network.MiscApi;

/**
 * 修改评论时取回已有的评论，以消息1交给CommentDialogHandler
 */
class CommentLoadThread extends Thread {
	final CommentDialog dialog;

	CommentLoadThread(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The reply's code is the score and its msg the comment text.
		tclass.msgandcode old = MiscApi.getThePinglun(dialog.jobId, dialog.user.getuid());
		Message msg = new Message();
		msg.what = 1;
		msg.obj = old;
		dialog.handler.sendMessage(msg);
	}
}
