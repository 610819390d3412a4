/*
 * Key listener for the JavaScript alert dialog that treats the Back key as a cancel: it cancels
 * the result and dismisses the dialog.
 */
package com.belneria.jianzhi;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;

class AlertKeyListener implements DialogInterface.OnKeyListener {
	private final JsResult jsResult;
	final MyWebViewChromeClient chromeClient;

	AlertKeyListener(MyWebViewChromeClient client,
			JsResult result) {
		this.chromeClient = client;
		this.jsResult = result;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.jsResult.cancel();
			dialog.dismiss();
			// Returning true consumes Back so it is handled only here; other keys return false and
			// keep their default handling.
			return true;
		}
		return false;
	}
}
