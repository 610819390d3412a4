/*
 * Requests the next 20-row page of jobs when the list comes to rest with its last row visible. The
 * hasMore flag, which PushMsgHandler and PushMsgAppendHandler set after each page arrives, is the
 * gate between requests.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class JobListScrollListener implements AbsListView.OnScrollListener
{

	final PushMsgGetActivity activity;
	
	JobListScrollListener(PushMsgGetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
		//滑动状态改变时被调用

      	//当不滚动时,并且已经到达最后一项
      	if(scrollState == SCROLL_STATE_IDLE               
      			                     && view.getLastVisiblePosition() == (view.getCount()-1))
      	{
      		
      		// hasMore is cleared first so a second idle event cannot request the same page.
      		if(activity.hasMore)
      		{
      			// Stays false until a handler reopens paging, including when the bottom toast is
      			// shown below.
      			activity.hasMore = false;
          		//当前页码 每页20条
          		activity.pageNo = activity.jobs.size()/20;
      			// The page count comes from the rows held: 40 jobs give pageNo 2, so page 3 is
      			// loaded. 0 jobs or more than 50 full pages stop paging.
      			if(activity.pageNo > 50 || activity.pageNo <= 0)
      			{
      				Toast.makeText(activity.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT).show();
      			}
      			else
      			{
      				// Loads the page after the ones already held, for the current cityId.
      				activity.loadList(activity.pageNo + 1, activity.cityId);
      				activity.hasMore = false;
      			}
      		}
      	}
      	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		
	}

	
}
