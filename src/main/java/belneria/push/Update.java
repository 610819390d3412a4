/*
 * Starts a download of the package at apkUrl through DownloadNotifier, with its notice shown for
 * the given activity, and installs the package automatically once the download ends.
 */
package belneria.push;

import android.app.Activity;

import belneria.util.DownloadNotifier;

/**
 * 下载安装包并在下载完成后自动安装
 */
public class Update {
	private Activity activity;
	private String apkUrl;

	/**
	 * @param activity 显示下载通知的activity
	 * @param apkUrl 安装包的下载地址
	 */
	public Update(Activity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}

	/**
	 * 开始下载，保存的文件名取下载地址的最后一段
	 */
	public void gengxin() {
		// Keeps the text after the last '/', so "a/b/app.apk" gives "app.apk"; with no '/' the
		// index is -1 + 1 = 0 and the whole string is kept.
		String fileName = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
		DownloadNotifier downloader = new DownloadNotifier(activity, apkUrl, fileName);
		downloader.setAutoInstall(true);
		downloader.start();
	}
}
