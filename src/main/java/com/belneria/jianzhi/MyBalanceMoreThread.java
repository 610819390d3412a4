/*
 * Fetches the page picked by the scroll listener into pendingBalances off the UI thread; the
 * handler's message 1 then appends it to the shown list.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

class MyBalanceMoreThread extends Thread {
	final MyBalanceScrollListener listener;

	MyBalanceMoreThread(MyBalanceScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.pendingBalances = UserApi
				.getBalanceList(this.listener.activity.userId, this.listener.activity.page);

		if (this.listener.activity.handler != null)
			this.listener.activity.handler.sendEmptyMessage(1);
	}
}
