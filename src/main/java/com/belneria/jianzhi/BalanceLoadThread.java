/*
 * Fetches the user's balance off the UI thread, writes it into the cached user, the app and the
 * local user store, then tells the handler to show it (2) or to report a network error (3).
 */
package com.belneria.jianzhi;

import belneria.db.UserStore;
import belneria.network.UserApi;

class BalanceLoadThread extends Thread {
	final MyBalanceRefreshListener listener;

	BalanceLoadThread(MyBalanceRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.balanceInfo = UserApi
				.getBalanceAndMoney(this.listener.activity.userId);
		// Message 3 covers both a failed fetch and a missing user, so no user field is touched
		// when either is null.
		if ((this.listener.activity.user == null) || (this.listener.activity.balanceInfo == null)) {
			this.listener.activity.handler.sendEmptyMessage(3);
			return;
		}
		this.listener.activity.user.setbalance(this.listener.activity.balanceInfo.getbalance());
		this.listener.activity.app.setUser(this.listener.activity.user);
		new UserStore(this.listener.activity).saveUser(this.listener.activity.user);
		this.listener.activity.handler.sendEmptyMessage(2);
	}
}
