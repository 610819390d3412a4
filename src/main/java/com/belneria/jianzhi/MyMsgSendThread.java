/*
 * Posts the prepared message to the server off the UI thread, stores the returned code in
 * sendResult, then posts message 0 for the handler to check it.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;

class MyMsgSendThread extends Thread {
	final MyMsgSendListener listener;

	MyMsgSendThread(MyMsgSendListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.sendResult = MiscApi.addMsg(this.listener.activity.newMsg);
		this.listener.activity.handler.sendEmptyMessage(0);
	}
}
