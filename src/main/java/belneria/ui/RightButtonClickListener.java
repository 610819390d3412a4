/*
 * Closes the given CommentDialog on click; nothing typed into it is sent.
 */
package belneria.ui;

import android.view.View;

/**
 * 取消评论
 */
class RightButtonClickListener implements View.OnClickListener {
	final CommentDialog dialog;

	RightButtonClickListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
