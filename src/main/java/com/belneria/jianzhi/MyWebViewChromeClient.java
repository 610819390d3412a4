/*
 * Chrome client for the in-app web view: it replaces the page's JavaScript alert and confirm boxes
 * with the app's MessageDialog, drives the loading bar from page progress and copies the page
 * title into the title view.
 */
package com.belneria.jianzhi;

import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import belneria.dialog.MessageDialog;

class MyWebViewChromeClient extends WebChromeClient {
	final MyWebViewActivity activity;

	MyWebViewChromeClient(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		MessageDialog s = new MessageDialog(this.activity);
		s.setTitleAndBody("提示", message);
		// The alert keeps only the left button, which confirms; Back cancels through the key
		// listener.
		s.hideRightButton();

		// Touches outside cannot close the dialog, so a stray tap cannot dismiss it without
		// settling the JsResult.
		s.setCanceledOnTouchOutside(false);
		s.setLeftListener(new AlertConfirmCallback(this, result));
		s.setOnKeyListener(new AlertKeyListener(this, result));
		s.setRightListener(new AlertCancelCallback(this, result));
		s.show();
		// Returning true tells the WebView the app shows this dialog and settles the result
		// itself.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		MessageDialog s = new MessageDialog(this.activity);
		s.setCanceledOnTouchOutside(false);

		s.setTitleAndBody("兼职库提示", message);

		s.setLeftListener(new ConfirmDialogOkCallback(this, result));
		s.setOnKeyListener(new ConfirmKeyListener(this, result));
		s.setRightListener(new ConfirmCancelCallback(this, result));
		s.show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden and the refresh layout is redrawn; any lower value shows the
		// bar at that progress.
		if (newProgress == 100) {
			this.activity.loadingBar.setVisibility(View.INVISIBLE);
			this.activity.refreshLayout.invalidate();
		} else {
			this.activity.loadingBar.setProgress(newProgress);
			this.activity.loadingBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		this.activity.titleView.setText(title);
	}

	@Override
	public void onShowCustomView(View view,
			WebChromeClient.CustomViewCallback callback) {
		Log.e("dddddddddddddddd", "eeeeeeeeeeee");
		super.onShowCustomView(view, callback);
	}
}
