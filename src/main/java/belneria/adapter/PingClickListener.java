/*
 * Opens a comment dialog for a JobListAdapter2 row when its review button is tapped. It opens the
 * plain review dialog when the label matches the review text, and otherwise the same dialog with
 * markModify also called. Either callback updates the job at the captured position.
 */
package belneria.adapter;

import android.view.View;
import android.widget.Button;

import belneria.ui.CommentDialog;

//设置ping
class PingClickListener implements android.view.View.OnClickListener {
	private final int position;
	final JobListAdapter2 owner;

	PingClickListener(JobListAdapter2 owner, int position) {
		this.position = position;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Button btn = (Button) v;
		CharSequence buttonText = btn.getText();
		if (buttonText.equals("评价该兼职，赢取30库币")) {
			CommentDialog dialog = new CommentDialog(owner.context, new ReviewCallback(this, position),
					owner.jobs.get(position).getid());
			dialog.setCancelable(false);
			dialog.setJobId(owner.jobs.get(position).getid());
			dialog.markEdited();
			
			dialog.show();
		} else {
			CommentDialog dialog = new CommentDialog(owner.context, new CancelSignupCallback(this, position),
					owner.jobs.get(position).getid());
			dialog.setCancelable(false);
			dialog.setJobId(owner.jobs.get(position).getid());
			dialog.markEdited();
			dialog.markModify();
			dialog.show();
		}

	}
}
