/*
 * Closes the one-person message screen when its close view is tapped.
 */
package com.belneria.jianzhi;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{

	final OnePersonMsgActivity activity;
	
	CloseClickListener(OnePersonMsgActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

	
}
