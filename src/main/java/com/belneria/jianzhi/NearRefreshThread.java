package com.belneria.jianzhi;

/**
 * 刷新线程
 */
class NearRefreshThread extends Thread {

	final NearActivity activity;
	
	NearRefreshThread(NearActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Posts message 5 to the activity's handler; this thread does no other work.
	 */
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(5);
	}
	
}
