/*
 * Handles any message by appending the extra jobs in moreJobs to the shown list. It mirrors case 1
 * of PushMsgHandler, including the 20-row page rule.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PushMsgAppendHandler extends Handler
{
	
	final PushMsgGetActivity activity;
	
	PushMsgAppendHandler(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		
		super.handleMessage(msg);
		//滑动加载 有更多
		if(activity.moreJobs == null||activity.moreJobs.size() ==0)
		{
			Toast.makeText(activity.getApplicationContext(), "没有更多的数据", Toast.LENGTH_SHORT).show();
		}
		else
		{						
			// Rows are appended one by one, so jobs must already hold the earlier pages.
			for(int i=0;i<activity.moreJobs.size();i++) activity.jobs.add(activity.moreJobs.get(i));
			
			//判断不同搜索结果
			if(activity.selectedType == -1)
			{
				// The adapter matching selectedType is used without a null check, so a search must
				// already have created it.
				activity.recordAdapter.setJobs(activity.jobs);
			}
			else
			{
				activity.jobAdapter.setJobs(activity.jobs);
			}
			// pageNo counts from 0, so pageNo 2 shows 第3页.
			Toast.makeText(activity.getApplicationContext(), "第" + (activity.pageNo + 1) + "页", Toast.LENGTH_SHORT).show();
			//按照逻辑activity.pageNo从0起始
			activity.hasMore = true;
			//页面数量不够(每页20条)，说明已经是最后的
			if(activity.moreJobs.size() < 20) 
			{
				// hasMore gates the next page request in JobListScrollListener.
				activity.hasMore = false;
			}
		}
	}

	
}
