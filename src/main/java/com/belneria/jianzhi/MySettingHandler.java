/*
 * Handles message 0 from the version-check thread: if the installed version code is below the
 * server's version, it shows an update dialog whose left button starts the download; otherwise a
 * toast says the app is current.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.dialog.MessageDialog;

class MySettingHandler extends Handler {
	final MySettingActivity activity;

	MySettingHandler(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// installed version older than the server's version
			if (this.activity.currentVersionCode < this.activity.latestVersion) {
				MessageDialog dialog = new MessageDialog(this.activity.context);
				dialog.setTitleAndBody("发现新版本，请更新！",
						this.activity.updateNotes);
				dialog.setLeftListener(new MySettingUpdateCallback(
						this));
				dialog.show();
				break;
			}
			Toast.makeText(this.activity.context.getApplicationContext(), "当前为最新版本",
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
