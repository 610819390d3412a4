/*
 * Fetches the server's latest version and reads the installed version code off the UI thread, then
 * posts message 0 so the handler compares them.
 */
package com.belneria.jianzhi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import belneria.network.MiscApi;

class MySettingVersionThread extends Thread {
	final MySettingActivity activity;

	MySettingVersionThread(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.versionInfo = MiscApi.checkVersion();
		// If the check returns null, latestVersion and updateNotes keep their previous values.
		if (this.activity.versionInfo != null) {
			this.activity.latestVersion = this.activity.versionInfo.getversion();
			this.activity.updateNotes = this.activity.versionInfo.getbody();
		}

		try {
			PackageManager pm = this.activity.context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.activity.context.getPackageName(),
					0);
			this.activity.currentVersionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.activity.handler.sendEmptyMessage(0);
	}
}
