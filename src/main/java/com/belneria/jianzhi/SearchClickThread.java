package com.belneria.jianzhi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import belneria.network.JobApi;

class SearchClickThread extends Thread
{
	
	final SearchClickListener owner;
	
	SearchClickThread(SearchClickListener owner)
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

		// Page 1 for the city cityId; the result replaces jobs and message 0 rebuilds the adapter.
		owner.activity.jobs = JobApi.searchJobs(owner.activity.searchInput.getText().toString(), 
				"", "", 
				1, owner.activity.cityId, 
				owner.activity.latitude, owner.activity.longitude);
		owner.activity.handler.sendEmptyMessage(0);
	}

	
}
