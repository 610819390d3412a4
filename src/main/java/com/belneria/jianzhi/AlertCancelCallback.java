/*
 * Dialog callback that cancels the pending JavaScript alert result and then dismisses the dialog,
 * so the page script stops waiting on it.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.webkit.JsResult;

import belneria.DialogCallback;

class AlertCancelCallback implements DialogCallback {
	private final JsResult jsResult;
	final MyWebViewChromeClient chromeClient;

	AlertCancelCallback(MyWebViewChromeClient client,
			JsResult result) {
		this.chromeClient = client;
		this.jsResult = result;
	}

	@Override
	public void accept(Dialog dialog) {
		jsResult.cancel();
		dialog.dismiss();
	}
}
