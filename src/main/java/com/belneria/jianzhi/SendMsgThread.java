/*
 * Sends the activity's message to the server off the UI thread; the result is not used.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;

class SendMsgThread extends Thread
{
	
	//服务器发送信息
	
	final SendMsgClickListener owner;
	
	SendMsgThread(SendMsgClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run() {

		MiscApi.sendMsg(owner.activity.message);
	}
	
	
}
