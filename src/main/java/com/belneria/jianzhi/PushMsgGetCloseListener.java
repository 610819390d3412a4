/*
 * Closes the job message screen when its close view is tapped.
 */
package com.belneria.jianzhi;

import android.view.View;

class PushMsgGetCloseListener implements View.OnClickListener
{

	final PushMsgGetActivity activity;
	
	PushMsgGetCloseListener(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

	
}
