/*
 * Background refresh started after each apply result. It reloads the current job by id and sends
 * message 1 to redraw it, without waiting for the balance call. It then fetches the user's balance
 * and, when one arrives, updates the user in the application object and in local storage.
 */
package com.belneria.jianzhi;

import belneria.db.UserStore;
import belneria.network.JobApi;
import belneria.network.UserApi;
import belneria.ui.MyApplication;

class UserRefreshThread extends Thread {
	final JobItemShowHandler owner;
	UserRefreshThread(JobItemShowHandler owner) {
        this.owner = owner;
	}
	@Override
	public void run() {
		owner.owner.job = JobApi.getJobById(owner.owner.jobId);
		owner.owner.handler.sendEmptyMessage(1);

		owner.owner.balanceInfo = UserApi
				.getBalanceAndMoney(owner.owner.user
						.getuid());
		// A null balance leaves both the in-memory user and the stored copy unchanged.
		if (owner.owner.balanceInfo != null) {
			MyApplication app = (MyApplication) owner.owner
					.getApplication();
			owner.owner.user.setbalance(owner.owner.balanceInfo
					.getbalance());
			app.setUser(owner.owner.user);
			new UserStore(owner.owner.context).saveUser(owner.owner.user);
		}

	}
}
