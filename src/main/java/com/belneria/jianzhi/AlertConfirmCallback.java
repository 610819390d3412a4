/*
 * Dialog action for the alert dialog's left button: it confirms the pending JavaScript result,
 * which lets the page's alert() return, then dismisses the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.webkit.JsResult;

import belneria.DialogAction;

class AlertConfirmCallback implements DialogAction {
	private final JsResult jsResult;
	final MyWebViewChromeClient chromeClient;

	AlertConfirmCallback(MyWebViewChromeClient client,
			JsResult result) {
		this.chromeClient = client;
		this.jsResult = result;
	}

	@Override
	public void accept(Dialog dialog) {
		jsResult.confirm();
		dialog.dismiss();
	}
}
