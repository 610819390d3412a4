/*
 * Fetches the user's balance and money off the UI thread, saves them into the user, and signals
 * PhoneMoneyHandler with message 2 on success or 3 on failure.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;
import belneria.db.UserStore;

class UserInfoLoadThread extends Thread
{

	final PhoneMoneyActivity activity;
	
	UserInfoLoadThread(PhoneMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		//获取数据
		activity.balanceAndMoney = UserApi.getBalanceAndMoney(activity.userId);
		
		// Both the current user and the fetched values are needed. Otherwise message 3 shows the
		// network toast.
		if(activity.user != null && activity.balanceAndMoney != null) 
		{
			activity.user.setbalance(activity.balanceAndMoney.getbalance());
			activity.user.setusermoney(activity.balanceAndMoney.getmoney());
			//保存
			activity.app.setUser(activity.user);
			new UserStore(activity).saveUser(activity.user);
			//发送成功消息
			activity.handler.sendEmptyMessage(2);
		}
		else
		{
			
			activity.handler.sendEmptyMessage(3);
		}
		
	}
	

}
