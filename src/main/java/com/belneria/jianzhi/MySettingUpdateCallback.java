/*
 * Left-button action of the update dialog: it starts a DownloadNotifier for the activity's update
 * URL with the apk file name given here and auto-install turned on.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;
import belneria.util.DownloadNotifier;

class MySettingUpdateCallback implements DialogAction {
	final MySettingHandler handler;

	MySettingUpdateCallback(MySettingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void accept(Dialog dialog) {
		DownloadNotifier downloader = new DownloadNotifier(
				this.handler.activity.context, this.handler.activity.updateUrl, "jianzhiku.apk");
		downloader.setAutoInstall(true);
		downloader.start();
	}
}
