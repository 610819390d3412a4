/*
 * Click handler held by PushOneMsgActivity; any click it receives finishes that activity,
 * whichever view was clicked.
 */
package com.belneria.jianzhi;

import android.view.View;

/**
 * Closes the single-message screen when clicked.
 */
class PushOneMsgCloseListener implements View.OnClickListener {
	
	final PushOneMsgActivity activity;
	
	PushOneMsgCloseListener(PushOneMsgActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	
}
