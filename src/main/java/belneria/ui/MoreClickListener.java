/*
 * Opens pinglunActivity for the owner's job when clicked.
 */
package belneria.ui;

import android.content.Intent;
import android.view.View;

import com.belneria.jianzhi.pinglunActivity;

/**
 * “更多评论”打开该兼职的评论页
 */
class MoreClickListener implements View.OnClickListener {
	final MyPingLun owner;

	MoreClickListener(MyPingLun owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, pinglunActivity.class);
		// When there is no job, ptjobid 0 is sent.
		intent.putExtra("ptjobid", owner.job != null ? owner.job.getid() : 0);
		owner.context.startActivity(intent);
	}
}
