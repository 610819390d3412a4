/*
 * Sends the current user's id, channel id, email and password with the installed version code to
 * UserApi.registerNewUser off the UI thread, and on a reply saves that user locally and swaps it
 * into the activity.
 */
package com.belneria.jianzhi;

import belneria.db.UserStore;
import belneria.model.usermodel;
import belneria.network.UserApi;

class MyWebViewUserThread extends Thread {
	final MyWebViewActivity activity;

	MyWebViewUserThread(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		usermodel refreshedUser = null;
		// If the version lookup fails, 0 is sent as the version code.
		int currentversion = 0;
		try {
			currentversion = this.activity.getPackageManager().getPackageInfo(
					this.activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}

		refreshedUser = UserApi.registerNewUser(activity.user.getuserid(),
				activity.user.getchannelid(), activity.user.getuseremail(),
				activity.user.getpassword(), 0, currentversion);
		// A null reply keeps the old user both in memory and in storage.
		if (refreshedUser != null) {
			new UserStore(this.activity).saveUser(refreshedUser);
			activity.user = refreshedUser;
		}
	}
}
