/*
 * Dialog action for the confirm dialog's left button: confirming the JavaScript result makes the
 * page's confirm() return true, then the dialog is dismissed.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.webkit.JsResult;

import belneria.DialogAction;

class ConfirmDialogOkCallback implements DialogAction {
	private final JsResult jsResult;
	final MyWebViewChromeClient chromeClient;

	ConfirmDialogOkCallback(MyWebViewChromeClient client,
			JsResult result) {
		this.chromeClient = client;
		this.jsResult = result;
	}

	@Override
	public void accept(final Dialog dialog) {
		this.jsResult.confirm();
		dialog.dismiss();
	}
}
