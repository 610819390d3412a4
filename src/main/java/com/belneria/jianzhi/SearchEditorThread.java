/*
 * Runs a job search from the keyboard action off the UI thread. It hides the soft keyboard, then
 * replaces the activity's jobs with page 1 of the results for the typed text. Message 0 on the
 * handler then shows them.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import belneria.network.JobApi;

class SearchEditorThread extends Thread
{
	
	final SearchEditorActionListener owner;
	
	SearchEditorThread(SearchEditorActionListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		//搜索
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(owner.activity.searchInput.getWindowToken(), 0);
		// Searches the typed text with two empty strings, page 1, cityId and the stored latitude
		// and longitude. The result replaces jobs wholesale.
		owner.activity.jobs = JobApi.searchJobs(owner.activity.searchInput.getText().toString(), 
				"", "", 
				1, owner.activity.cityId, 
				owner.activity.latitude, owner.activity.longitude);
		owner.activity.handler.sendEmptyMessage(0);
	}

	
}
