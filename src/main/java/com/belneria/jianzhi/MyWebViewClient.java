/*
 * Routes links in the in-app web view: tel: links open the dialer, links containing mail: open an
 * email composer, links containing qqurltoopen: open the rest of the URL through another app, and
 * every other link loads in the same view; load errors send message 4 to show the local error
 * page.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
	final MyWebViewActivity activity;

	MyWebViewClient(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		view.stopLoading();
		view.clearView();
		this.activity.handler.sendEmptyMessage(4);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + url.replace("tel:", "")));
			this.activity.startActivity(intent);
			return true;
		}
		// These checks match anywhere in the URL, unlike the tel: prefix check; e.g. "mail:x"
		// becomes "mailto:x".
		if (url.indexOf("mail:") >= 0) {
			try {
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:"
						+ url.replace("mail:", "")));
				this.activity.startActivity(emailIntent);
				return true;
			} catch (Exception e) {
				return true;
			}
		} else if (url.indexOf("qqurltoopen:") >= 0) {
			Intent intent = new Intent();
			try {
				intent.setData(Uri.parse(url.replace("qqurltoopen:", "")));
				this.activity.startActivity(intent);
				return true;
			} catch (Exception e) {

				return true;
			}
		}

		view.loadUrl(url);
		return true;
	}
}
