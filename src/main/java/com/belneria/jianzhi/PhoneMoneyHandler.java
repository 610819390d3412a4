/*
 * Runs on the UI thread and applies what the balance-screen threads fetched. Message 0 shows the
 * first page, 1 appends another page, 2 shows the account money and 3 reports a failed fetch.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.BalanceAdapter;

class PhoneMoneyHandler extends Handler
{

	final PhoneMoneyActivity activity;
	
	PhoneMoneyHandler(PhoneMoneyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch(msg.what)
		{
		case 0:
			//显示列表
			activity.adapter = new BalanceAdapter(activity, activity.balances);
			activity.balanceList.setAdapter(activity.adapter);
			break;
		// Appends the page that LoadMoreThread stored in moreBalances. A page shorter than 30 rows
		// is taken as the last.
		case 1:
			//更多余额调整
			//数目小于每页数量(30)则隐藏更多
			if(activity.moreBalances.size() < 30)
			{
				activity.hasMore = false;
			}
			
			Toast.makeText(activity.getApplicationContext(), "第" + (activity.page + 1) + "页", Toast.LENGTH_SHORT).show();
			
			// The same balances list is handed back to the existing adapter, which case 0 must
			// already have created.
			activity.balances.addAll(activity.moreBalances);
			activity.adapter.setBalances(activity.balances);
			
		
			break;
		case 2:
			//加载出了余额和账户资金
			float money = activity.user.getusermoney()/100f;
			activity.balanceText.setText("您的余额有" + money + "元");
			break;
		case 3:
			//获取余额和资金失败
			Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	
}
