/*
 * Listens to SMS SDK events for registration. It only prints the error when an event's result is
 * not -1; a completed event does nothing.
 */
package com.belneria.jianzhi;

import cn.smssdk.EventHandler;

class RegistSmsEventHandler  extends EventHandler
{
	final RegistActivity activity;
	
	RegistSmsEventHandler(RegistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data)
	{
		//-1 表示完成，其余为出错
		if (result != -1)
		{
			((Throwable) data).printStackTrace();
		}
	} 

}
