package com.belneria.jianzhi;

import android.view.View;

/**
 * Closes the single-message screen when clicked.
 */
class CloseClickListener3 implements View.OnClickListener {
	
	final PushOneMsgActivity activity;
	
	CloseClickListener3(PushOneMsgActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	
}
