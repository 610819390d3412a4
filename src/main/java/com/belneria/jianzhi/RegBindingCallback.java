/*
 * Handles the reply to a registration or binding request. It resets both buttons, then reads the
 * reply first as an error code and then as a user. The outcome reaches RegBindingHandler as
 * message 10 (error) or 9 (user).
 */
package com.belneria.jianzhi;

import android.util.Log;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

class RegBindingCallback implements ApiClient.Callback {
	
	final RegBindingActivity activity;
	
	RegBindingCallback(RegBindingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String content) {
			
		//恢复按钮状态
		activity.unbindButton.reset();
		activity.bindButton.reset();
		
		//数据有可能是出错代码
		Gson gson = new Gson();
		try
		{
			// A parse failure is swallowed and leaves msgCode as it was before this reply.
			activity.msgCode = gson.fromJson(content, new MsgCodeTypeToken(this).getType());
		}
		catch(Exception ex)
		{
			
		}
		
		// Any non-zero code is an error, and message 10 shows its message text.
		if(activity.msgCode != null && activity.msgCode.getcode() != 0)
		{
			//出错
			activity.handler.sendEmptyMessage(10);
			return;
		}
		//解析数据显示
		try
		{
			// On parse failure, user keeps its earlier value, and message 9 still goes out; the
			// handler checks the user's uid.
			activity.user = gson.fromJson(content, new UserModelTypeToken(this).getType());
		}
		catch(Exception e) {}
		
		//发送消息到handler的消息响应函数
		
		activity.handler.sendEmptyMessage(9);
	}

	@Override
	public void onError(String content) {
		//恢复按钮状态
		//网络不可用
		activity.bindButton.reset();
		activity.unbindButton.reset();
		// A network error only resets the buttons and logs; no message reaches the handler.
		Log.e("s", content);
	}

	

	
}
