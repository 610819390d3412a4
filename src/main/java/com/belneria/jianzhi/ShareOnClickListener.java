/*
 * Click handler that opens the cached splash ad link through BrowserOpener; any exception thrown
 * while opening it is ignored.
 */
package com.belneria.jianzhi;

import android.view.View;

import belneria.util.BrowserOpener;

/*点击后打开缓存中的链接*/ class ShareOnClickListener implements View.OnClickListener{
	final StartActivity activity;
	ShareOnClickListener(StartActivity activity){this.activity = activity;}
	@Override
	public void onClick(View view) {
		try {
			new BrowserOpener(activity).openUrl(activity.cache.getSplashAdUrl());
		} catch (Exception e) {
		}
	}
}
