/*
 * Once PingClickListener's review dialog submits a comment, sets that job's status to 2 in
 * JobListAdapter2's list, ignoring the submitted values.
 */
package belneria.adapter;

import belneria.ui.CommentDialog;

class ReviewCallback implements CommentDialog.OnCommentSubmitListener {
	private final int position;
	final PingClickListener owner;

	ReviewCallback(PingClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSubmit(String text, float score, String title) {
		// 更改状态的显示
		owner.owner.jobs.get(position).setstatus(2);
	}
}
