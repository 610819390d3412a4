/*
 * Opens the in-app web page for earning wages, with the current user's uid in the address.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

import belneria.callback.ApiClient;

class SalaryClickListener implements View.OnClickListener
{
	final PhoneMoneyActivity activity;
	
	SalaryClickListener(PhoneMoneyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		//进入网页
		Intent intent = new Intent(activity, MyWebViewActivity.class);
	 	// The address is baseUrl plus "/team/gongzi?uid=" and the uid.
	 	intent.putExtra("theurl", ApiClient.baseUrl + "/team/gongzi?uid=" + activity.user.getuid());
	 	intent.putExtra("title", "挣工资");
	 	activity.startActivity(intent);
	}
	
}
