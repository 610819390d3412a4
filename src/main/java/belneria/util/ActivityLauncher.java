/*
 * Checks the target package's versionCode against minVersion and, when it is high enough, points
 * the given intent at packageName/className and starts it. Every other outcome, including not
 * installed, too old or a failing start, falls through to a MessageDialog whose left button starts
 * an auto-installing DownloadNotifier for downloadUrl. setPayloadAndMessage supplies the dialog
 * text and file name, so it must come before launchActivity.
 */
package belneria.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import belneria.DialogAction;
import belneria.dialog.MessageDialog;

/**
 * Starts an activity of another app when that app is installed in at least the given version;
 * otherwise offers to download it.
 */
public class ActivityLauncher {
	private Activity activity;
	private String packageName;
	private int minVersion;
	private String downloadUrl;
	private String apkName;
	private String message;

	public ActivityLauncher(Activity activity, String packageName, int minVersion, String downloadUrl) {
		this.activity = activity;
		this.packageName = packageName;
		this.minVersion = minVersion;
		this.downloadUrl = downloadUrl;
	}

	public void setPayloadAndMessage(String apkName, String message) {
		this.apkName = apkName;
		this.message = message;
	}

	public void launchActivity(String className, Intent intent) {
		try {
			// A missing package throws here and is caught below, taking the same path as an old
			// version, e.g. versionCode 4 when minVersion is 5.
			PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, 0);
			if (info.versionCode >= minVersion) {
				intent.setComponent(new ComponentName(packageName, className));
				activity.startActivity(intent);
				return;
			}
		} catch (Exception e) {
		}
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitleAndBody("提示", message);
		dialog.setLeftListener(new DialogAction() {
			@Override
			public void accept(Dialog d) {
				DownloadNotifier notifier = new DownloadNotifier(activity, downloadUrl, apkName);
				notifier.setAutoInstall(true);
				notifier.start();
				d.dismiss();
			}
		});
		dialog.show();
	}
}
