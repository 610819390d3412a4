/*
 * Fetches one page of balance records off the UI thread and reports the result to the activity's
 * handler as message 1.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

class LoadMoreThread extends Thread
{

	final LoadMoreScrollListener scrollListener;
	
	LoadMoreThread(LoadMoreScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}
	
	@Override
	public void run()
	{
		scrollListener.activity.moreBalances = UserApi.getMoneyList(scrollListener.activity.userId, scrollListener.activity.page);
		//发送成功消息
		if(scrollListener.activity.handler != null)
		{
			// Message 1 makes PhoneMoneyHandler append moreBalances. With no handler, the fetched
			// page is stored but never shown.
			scrollListener.activity.handler.sendEmptyMessage(1);
		}
	}
	
	

}
