/*
 * Opens the job detail activity for the job linked to the message screen's chip, passing its id
 * and scroll=false, reaching the activity through the handler that created the listener.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class MyMsgJobClickListener implements View.OnClickListener {
	final MyMsgHandler handler;

	MyMsgJobClickListener(MyMsgHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.handler.activity, jobitemshow.class);
		intent.putExtra("id", this.handler.activity.comChip.getjobid());
		intent.putExtra("scroll", false);
		this.handler.activity.startActivity(intent);
	}
}
