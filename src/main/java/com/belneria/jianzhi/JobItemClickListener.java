/*
 * Opens the detail screen for a tapped job, carrying its id together with the current search text
 * and search mode.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.model.joblist;

class JobItemClickListener implements AdapterView.OnItemClickListener
{
	final PushMsgGetActivity activity;
	
	JobItemClickListener(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id)
	{
		//查看明细
		Intent intent = new Intent(); 
        // The position indexes activity.jobs directly, so the list's rows must match the jobs list
        // one to one, with no header rows.
        joblist item = activity.jobs.get(position);
        //记录id
        intent.putExtra("id", item.getid());
        // The search box text and searchMode are passed as "title" and "scroll".
        intent.putExtra("title", activity.searchInput.getText().toString());
        intent.putExtra("scroll", activity.searchMode);
        //跳转到详情页
        intent.setClass(activity, jobitemshow.class);
        activity.startActivity(intent);
	}

	
}
