/*
 * Dialog callback for the confirm dialog's right button: cancelling the JavaScript result makes
 * the page's confirm() return false, then the dialog is dismissed.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.webkit.JsResult;

import belneria.DialogCallback;

class ConfirmCancelCallback implements DialogCallback {
	private final JsResult jsResult;
	final MyWebViewChromeClient chromeClient;

	ConfirmCancelCallback(MyWebViewChromeClient client,
			JsResult result) {
		this.chromeClient = client;
		this.jsResult = result;
	}

	@Override
	public void accept(Dialog dialog) {
		this.jsResult.cancel();
		dialog.dismiss();
	}
}
