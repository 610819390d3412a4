/*
 * Download listener tied to the web view activity; onDownloadStart receives the URL, user agent,
 * content disposition, MIME type and length.
 */
package com.belneria.jianzhi;

import android.webkit.DownloadListener;

class MyWebViewDownloadListener implements DownloadListener {
	final MyWebViewActivity activity;

	MyWebViewDownloadListener(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
	}
}
