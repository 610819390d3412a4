/*
 * Background thread that calls msgStore.clearReadedByUser for the activity's fromId, keeping that
 * store call off the main thread.
 */
package com.belneria.jianzhi;

class MyMsgClearUnreadThread extends Thread {
	final MyMsgActivity activity;

	MyMsgClearUnreadThread(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.msgStore.clearReadedByUser(this.activity.fromId);
	}
}
