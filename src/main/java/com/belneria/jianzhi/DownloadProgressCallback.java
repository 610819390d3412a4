/*
 * Download progress callback that holds the click listener that started the download and the
 * TextView showing its status.
 */
package com.belneria.jianzhi;

import android.widget.TextView;

import belneria.util.DownloadNotifier;

class DownloadProgressCallback implements DownloadNotifier.DownloadListener {
    final DownloadClickListener clickListener;
    private final TextView statusText;

    DownloadProgressCallback(DownloadClickListener clickListener, TextView statusText) {
        this.clickListener = clickListener;
        this.statusText = statusText;
    }
}
