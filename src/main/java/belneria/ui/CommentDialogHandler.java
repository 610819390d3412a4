/*
 * Applies background results to a CommentDialog on this handler's looper. Message 0 reports the
 * reply to a submit, read from msgAndCode. Message 1 fills the form with an earlier comment
 * carried in obj.
 */
package belneria.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.model.tclass;

class CommentDialogHandler extends Handler {
	final CommentDialog dialog;

	CommentDialogHandler(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// A null msgAndCode means the request got no reply; the dialog stays open.
		case 0:
			// 提交结果：200为成功
			if (dialog.msgAndCode == null) {
				Toast.makeText(dialog.context, "请检查网络", Toast.LENGTH_SHORT).show();
				break;
			}
			Toast.makeText(dialog.context, dialog.msgAndCode.getmsg(), Toast.LENGTH_SHORT).show();
			// Only code 200 passes the content, rating and title to the listener and closes the
			// dialog; any other code just shows the message.
			if (dialog.msgAndCode.getcode() == 200) {
				if (dialog.submitListener != null) {
					dialog.submitListener.onSubmit(dialog.commentContent, dialog.rating, dialog.commentTitle);
				}
				dialog.dismiss();
			}
			break;
		case 1:
			// 已有的评论：code为分数（0-10），msg为内容
			tclass.msgandcode old = (tclass.msgandcode) msg.obj;
			if (old != null) {
				dialog.commentText.setText(old.getmsg());
				// The 0-10 score is halved to get stars, so 7 gives 3.5.
				dialog.ratingBar.setRating(old.getcode() / 2f);
			}
			break;
		}
	}
}
