package belneria.ui;

import android.view.View;

/**
 * 提交（或修改）评论
 */
class LeftButtonClickListener implements View.OnClickListener {
	final CommentDialog dialog;

	LeftButtonClickListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The texts are read here on the UI thread; the request runs on its own thread.
		dialog.commentContent = dialog.commentText.getText().toString();
		dialog.commentTitle = dialog.titleText.getText().toString();
		new CommentSubmitThread(dialog).start();
	}
}
