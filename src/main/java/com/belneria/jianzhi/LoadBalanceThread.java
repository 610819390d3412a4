/*
 * Background thread that fetches balance and money for activity.userId, copies them onto the
 * activity's user, saves that user to UserStore and publishes it to the app.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;
import belneria.network.UserApi;
import belneria.db.UserStore;

/*加载一次用户余额并保存*/ class LoadBalanceThread extends Thread{
	final StartActivity activity;
	LoadBalanceThread(StartActivity activity){this.activity = activity;}
	public void run() {
		tclass.balanceandmoney balanceAndMoney = UserApi.getBalanceAndMoney(activity.userId);
		// A null reply leaves the user, the store and the app untouched.
		if (balanceAndMoney!=null) {
			activity.user.setbalance(balanceAndMoney.getbalance());
			activity.user.setusermoney(balanceAndMoney.getmoney());
			UserStore userStore = new UserStore(activity);
			userStore.saveUser(activity.user);
			activity.app.setUser(activity.user);
		}
	}
}
