package com.belneria.jianzhi;

class MyMsgSaveThread extends Thread {
	final MyMsgActivity activity;

	MyMsgSaveThread(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.msgStore.clearReadedByUser(this.activity.fromId);
	}
}
