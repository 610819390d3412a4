package belneria.ui;

import belneria.network.MiscApi;

/**
 * 发送评论，结果以消息0交给CommentDialogHandler
 */
class CommentSubmitThread extends Thread {
	final CommentDialog dialog;

	CommentSubmitThread(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The server keeps scores 0-10 (a comment shows score/2 stars). The dialog's jobId names
		// the job.
		dialog.msgAndCode = MiscApi.endPinglun(dialog.commentContent, (int) (dialog.rating * 2),
				dialog.user.getuid(), dialog.jobId);
		dialog.handler.sendEmptyMessage(0);
	}
}
