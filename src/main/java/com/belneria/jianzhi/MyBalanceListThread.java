/*
 * Fetches the current page of the user's balance records off the UI thread, stores it as the list
 * items, then posts message 0 so the handler builds the adapter.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

class MyBalanceListThread extends Thread {
	final MyBalanceActivity activity;

	MyBalanceListThread(MyBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.balanceItems = UserApi.getBalanceList(this.activity.userId,
				this.activity.page);

		this.activity.handler.sendEmptyMessage(0);
	}
}
