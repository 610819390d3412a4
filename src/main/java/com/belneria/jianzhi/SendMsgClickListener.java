/*
 * Sends a reply from the single-message screen. It fills the activity's shared message object from
 * the input and the stored sender fields, then sends it on SendMsgThread. Finally it stamps the
 * time, shows a toast and closes the screen.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class SendMsgClickListener implements View.OnClickListener
{
	
	final PushOneMsgActivity activity;
	
	SendMsgClickListener(PushOneMsgActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//信息对象
		//设置内容
		String body = activity.bodyInput.getText().toString();
		// The typed text is stored as the message title.
		activity.message.settitle(body);
		//通道信息
		activity.message.setchannelid(activity.channelId);
		//名称信息
		activity.message.setname(activity.senderName);
		activity.message.setuserid(activity.uid);
		// The detail field gets the user's userid, or the numeric uid as text when userid is null
		// or empty.
		activity.message.setfromto(1);
		//发送人识别号
		if(activity.user.getuserid() != null && !activity.user.getuserid().equals(""))
				activity.message.setdetail(activity.user.getuserid());
		else
			activity.message.setdetail(activity.user.getuid() + "");
		
		//发送消息
		new SendMsgThread(this).start();
		
		//当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// The time is set only after the sending thread has started.
		activity.message.setthetime(sdf.format(new Date()));
		
		Toast.makeText(activity.getApplicationContext(), "已发送信息", Toast.LENGTH_SHORT).show();
		
		// The screen closes without waiting for the send to finish.
		activity.finish();
	}

	
}
