/*
 * Starts a background search when the keyboard's search action is pressed. Other actions are
 * ignored.
 */
package com.belneria.jianzhi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{

	final PushMsgGetActivity activity;
	
	SearchEditorActionListener(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if(actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			new SearchEditorThread(this).start();
		}
		
		// Returning false leaves the action unconsumed, so the keyboard's default handling still
		// runs.
		return false;
	}

	
}
