// Stand-in for the vendor HTTP library's callback. FileDownloader calls every method on the main thread.
package com.jianzhiku.http.request.callback;

import com.jianzhiku.http.error.DownloadError;
import com.jianzhiku.http.request.DownloadResult;

public abstract class AbstractDownloadCallback<T> {
    public AbstractDownloadCallback() {
    }

    /** Called once before the request goes out. */
    public void onStart() {
    }

    /** Progress in bytes; isUploading is true while the request body is sent. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(DownloadResult<T> result);

    public abstract void onFailure(DownloadError error, String msg);
}
