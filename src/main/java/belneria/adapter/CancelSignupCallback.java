/*
 * On comment submission from PingClickListener's modify-mode dialog, sets that job's status to 2
 * in JobListAdapter2's list, ignoring the text, score and title.
 */
package belneria.adapter;

import belneria.ui.CommentDialog;

class CancelSignupCallback implements CommentDialog.OnCommentSubmitListener {
	private final int position;
	final PingClickListener owner;

	CancelSignupCallback(PingClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSubmit(String text, float score, String title) {
		// 更改状态的显示
		owner.owner.jobs.get(position).setstatus(2);
	}
}
