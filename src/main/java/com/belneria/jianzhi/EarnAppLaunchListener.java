/*
 * A dialog action that hands the logged-in user's uid, account id, email, password and balance to
 * another app's StartActivity through ActivityLauncher. The launcher requires that package at
 * versionCode 5 or later and otherwise offers the APK download from the server. An introducer
 * extra is added only when this build's CHANNEL meta-data is a number outside a fixed exclusion
 * list.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import belneria.DialogAction;
import belneria.callback.ApiClient;
import belneria.util.ActivityLauncher;

class EarnAppLaunchListener implements DialogAction {
	final MainTabHandler handler;

	EarnAppLaunchListener(MainTabHandler handler) {
		this.handler = handler;
	}

	@Override
	public void accept(Dialog dialog) {
		ActivityLauncher launcher = new ActivityLauncher(this.handler.activity,
				"com.jianzhiku.zhongrenbang", 5, ApiClient.baseUrl
						+ "/earn/zhongrenbang");

		launcher.setPayloadAndMessage("zhongrenbang.apk",
				"您暂未安装众人帮，点击确定后将自动下载，安装后重新点击兼职库的“手机赚钱”按钮就可以手机赚钱了！");
		Intent intent = new Intent();
		intent.putExtra("uid", this.handler.activity.user.getuid());
		intent.putExtra("bduserid", this.handler.activity.user.getuserid());
		intent.putExtra("account", this.handler.activity.user.getuseremail());
		intent.putExtra("password", this.handler.activity.user.getpassword());
		intent.putExtra("balance", this.handler.activity.user.getusermoney());
		try {
			ApplicationInfo appInfo = this.handler.activity.getPackageManager()
					.getApplicationInfo(
							this.handler.activity.getPackageName(), PackageManager.GET_META_DATA);

			// Missing meta-data or a non-numeric CHANNEL throws and is caught, which leaves out
			// only the introducer extra; the launch still happens.
			String introducer = appInfo.metaData.get("CHANNEL").toString();
			// channels listed here are not passed on as introducer
			String invalidChannels = "0,4,9,13,5,91,360";
			boolean ok = true;
			int introducerId = Integer.parseInt(introducer);
			String[] invalidIds = invalidChannels.split(",");
			// Linear scan: CHANNEL "91" matches an entry and is dropped, while "27" matches none
			// and is passed on.
			for (String str : invalidIds) {
				int id = Integer.parseInt(str);
				if (id != introducerId)
					continue;
				ok = false;
				break;
			}

			if (ok)
				intent.putExtra("introducer", introducer);
		} catch (Exception e) {
		}
		launcher.launchActivity("com.jianzhiku.activity.StartActivity", intent);
	}
}
