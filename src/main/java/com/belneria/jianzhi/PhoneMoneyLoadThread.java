/*
 * Loads the first balance page for userId off the UI thread, then sends message 0 so
 * PhoneMoneyHandler builds the list adapter.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

/** 
 * 加载数据的线程
 */
class PhoneMoneyLoadThread extends Thread
{

	final PhoneMoneyActivity activity;
	
	PhoneMoneyLoadThread(PhoneMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		//获取列表
		activity.balances = UserApi.getMoneyList(activity.userId, activity.page);
		//发送成功消息
		activity.handler.sendEmptyMessage(0);
	}
	

}
