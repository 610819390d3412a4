/*
 * Runs on the UI thread and shows job search results for the job message screen. Message 0 builds
 * a fresh adapter from jobs after a search. Message 1 appends moreJobs from the next page.
 * selectedType chooses between the card adapter (-1) and the list adapter, and hasMore decides
 * whether JobListScrollListener may ask for another page.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.JobCardAdapter;
import belneria.adapter.JobListAdapter2;

class PushMsgHandler extends Handler
{

	final PushMsgGetActivity activity;
	
	PushMsgHandler(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		
		super.handleMessage(msg);
		
		switch(msg.what)
		{
		case 0:
			//搜索成功
			//显示搜索结果列表
			if(activity.jobs == null || activity.jobs.size() ==0)
			{
				// An empty result only shows a toast; the adapter is still built, so the list is
				// emptied.
				Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
			}
			// selectedType -1 means all records and uses card rows. Any other value uses list rows
			// filtered by that type.
			if(activity.selectedType == -1)
			{
				//查询所有记录
				activity.recordAdapter = new JobCardAdapter(activity, activity.jobs);
				activity.jobListView.setAdapter(activity.recordAdapter);
			}
			else
			{
				// pending and selectedType are given to the list adapter along with the jobs.
				activity.jobAdapter = new JobListAdapter2(activity, activity.jobs, activity.pending, activity.selectedType);
				activity.jobListView.setAdapter(activity.jobAdapter);
			}
			// Opens paging; JobListScrollListener requests page 2 only while hasMore is set.
			activity.hasMore = true;
			break;
		// Appends a further page; an empty or missing page only shows a toast and leaves hasMore
		// false.
		case 1:
			//滑动加载 有更多
			if(activity.moreJobs == null||activity.moreJobs.size() ==0)
			{
				Toast.makeText(activity.getApplicationContext(), "没有更多的数据", Toast.LENGTH_SHORT).show();
			}
			else
			{		
				//更多数据加入
				for(int i=0;i<activity.moreJobs.size();i++) activity.jobs.add(activity.moreJobs.get(i));	
					
				if(activity.selectedType == -1)
				{
					// The adapter is refreshed only if it exists, so a page arriving before any
					// search still grows jobs without touching the view.
					if(activity.recordAdapter != null) activity.recordAdapter.setJobs(activity.jobs);
				}
				else
				{
					
					if(activity.jobAdapter != null) activity.jobAdapter.setJobs(activity.jobs);
				}
					
				
				// pageNo counts from 0: after loading page 2, pageNo is 1 and the toast reads 第2页.
				Toast.makeText(activity.getApplicationContext(), "第" + (activity.pageNo + 1) + "页", Toast.LENGTH_SHORT).show();
				//按照逻辑activity.pageNo从0起始
				activity.hasMore = true;
				//页面数量不够(每页20条)，说明已经是最后的
				if(activity.moreJobs.size() < 20) 
				{
					// A page with fewer than 20 rows is the last, so hasMore stays false and
					// the scroll listener stops requesting.
					activity.hasMore = false;
				}
			}			
			
			break;
		}
	}

	
}
