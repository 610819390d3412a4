/*
 * Fetches the next 30-row page of balance records when the list stops at its last row, as long as
 * the activity still reports more.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class LoadMoreScrollListener implements AbsListView.OnScrollListener
{

	final PhoneMoneyActivity activity;
	
	LoadMoreScrollListener(PhoneMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	//滑动状态改变时被调用
    @Override
    public void onScrollStateChanged(AbsListView view,int scrollState)
    {
    	if(scrollState == SCROLL_STATE_IDLE //当不滚动时
      			                     && view.getLastVisiblePosition() == (view.getCount()-1))
      	{
      		if(activity.hasMore)
      		{
      			//当前页码 每页30条
      			activity.page = activity.balances.size()/30 + 1;
      			//加载更多
      			if(activity.page > 10 || activity.page <= 1)
      			{
      				Toast.makeText(activity.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT).show();
      			
      			}
      			else
      			{
      				// With 45 rows held, page is 45/30+1 = 2 and the thread fetches page 2. With
      				// fewer than 30 rows, page is 1 and the bottom toast shows instead. hasMore is
      				// not cleared here; PhoneMoneyHandler clears it when a short page arrives.
      				new LoadMoreThread(this).start();
      			}
      			
      		}
      	}
    }
    
  //滚动时一直回调，直到停止滚动时才停止回调

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
	}
	
	

}
