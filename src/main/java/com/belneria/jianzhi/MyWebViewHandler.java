/*
 * Applies results to the web view screen on the handler's looper: 2 and 3 install a downloaded apk
 * from external or app-private storage when checkDownloadedApkSize passes, 4 shows the bundled 404
 * page, 5 logs the page in with the stored account or opens registration, and 6 calls the page's
 * androidupdateend function.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import belneria.callback.ApiClient;
import belneria.push.IdListFormatter;

class MyWebViewHandler extends Handler {
	final MyWebViewActivity activity;

	MyWebViewHandler(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			if (this.activity.checkDownloadedApkSize(2, "/sdcard/download/"
					+ this.activity.apkName)) {
				IdListFormatter.installApk(this.activity, "/sdcard/download/" + this.activity.apkName);
			}
			break;
		case 3:
			if (this.activity
					.checkDownloadedApkSize(3,
							"/data/data/com.jianzhiku.jianzhi/aaa/"
									+ this.activity.apkName)) {
				IdListFormatter.installApk(this.activity,
						"/data/data/com.jianzhiku.jianzhi/aaa/" + this.activity.apkName);
			}
			break;
		case 4:
			this.activity.webView.loadUrl("file:///android_asset/404.htm");
			break;
		case 5: {
			// log the page in with the stored account, or ask the user to register
			String useremail = this.activity.user.getuseremail();
			String userpass = this.activity.user.getpassword();
			if ((useremail != null) && (!useremail.equals(""))
					&& (userpass != null) && (!userpass.equals(""))) {
				// Credentials go only to a page on the server host, so pages from other hosts
				// loaded in the view do not receive them.
				if (isServerPage(this.activity.webView.getUrl())) {
					// Both values are escaped so a quote or backslash in them cannot end the
					// JavaScript string early.
					this.activity.webView.loadUrl("javascript:androidload('" + escapeJs(useremail)
							+ "','" + escapeJs(userpass) + "')");
				}
				break;
			}
			// A missing email or password opens registration with webreg set, and its result
			// returns to this activity under request code 0.
			Intent regintent = new Intent(this.activity, RegistActivity.class);
			regintent.putExtra("webreg", "a");
			this.activity.startActivityForResult(regintent, 0);
			break;
		}
		case 6:
			this.activity.webView.loadUrl("javascript:androidupdateend()");
			break;
		default:
			break;
		}
	}

	// true if the page is served from the app's own server host
	private static boolean isServerPage(String url) {
		if (url == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri base = Uri.parse(ApiClient.baseUrl);
		String host = base.getHost();
		String scheme = page.getScheme();
		// A null host on the base URL, a null scheme on the page or a host mismatch rejects the
		// page; hosts compare case-insensitively.
		if (host == null || scheme == null || !host.equalsIgnoreCase(page.getHost())) {
			return false;
		}
		// The page must use the base URL's scheme or https; e.g. an https page passes against an
		// http base, while an http page fails against an https base.
		return scheme.equalsIgnoreCase(base.getScheme())
				|| scheme.equalsIgnoreCase("https");
	}

	// escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again; e.g. it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
}
