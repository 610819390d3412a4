/*
 * Handles taps on a JobListAdapter row's action button by reading the button's label and choosing
 * a dialog: a two-button prompt asking whether the merchant was contacted, a cancel-signup
 * confirmation, or a comment dialog with markEdited and markModify called. The row position
 * captured at construction indexes the adapter's jobs list.
 */
package belneria.adapter;

import android.view.View;
import android.widget.TextView;

import belneria.dialog.MessageDialog;
import belneria.ui.CommentDialog;

class ActionClickListener implements android.view.View.OnClickListener {
	private final int position;
	final JobListAdapter adapter;

	ActionClickListener(JobListAdapter adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TextView btn = (TextView) v;
		// The branch depends only on this text, so the label set while binding decides which
		// dialog opens; any label other than the first two falls through to the comment dialog.
		String buttonText = btn.getText().toString();
		if (buttonText.equals("评价该兼职")) {
			MessageDialog dialog = new MessageDialog(this.adapter.context);
			dialog.setTitleAndBody("提示", "是否联系过该商家？");
			dialog.setButtonTexts("已联系过", "还未联系");
			dialog.setLeftListener(new ApplyJobListener(this, position));
			dialog.setRightListener(new ShareJobListener(this, position));
			dialog.show();
		} else if (buttonText.equals("取消报名")) {
			MessageDialog dialog = new MessageDialog(this.adapter.context);
			dialog.setTitleAndBody("取消报名吗？", "取消报名库币不返还,是否确认");
			dialog.setLeftListener(new DeleteJobListener(this, position));
			dialog.show();
		} else {
			// 去评论
			CommentDialog dialog = new CommentDialog(this.adapter.context, new MarkCompletedListener(this, position),
					this.adapter.jobs.get(position).getid());
			dialog.setCancelable(false);
			dialog.setJobId(this.adapter.jobs.get(position).getid());
			dialog.markEdited();
			dialog.markModify();
			dialog.show();
		}

	}
}
