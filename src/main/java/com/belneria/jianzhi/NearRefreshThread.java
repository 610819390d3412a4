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
	 * Asks for page 1 again; the answer reaches the activity's handler as message 5.
	 */
	@Override
	public void run() {
		NearJobsCallback.request(activity, 1, 5);
	}
	
}
