package com.belneria.jianzhi;

import android.view.View;

/**
 * Closes the job search screen when clicked.
 */
class CloseClickListener2 implements View.OnClickListener
{

	final PushMsgGetActivity activity;
	
	CloseClickListener2(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

	
}
