/*
 * Adapts the HTTP library's download callback to DownloadNotifier.DownloadCallback. It forwards
 * start, progress, failure and success events, which lets DownloadNotifier.download hand its own
 * callback to FileDownloader.
 */
package belneria.util;

import java.io.File;

class DownloadAdapter extends com.jianzhiku.http.request.callback.AbstractDownloadCallback<File> {
                final DownloadNotifier owner;
                private final DownloadNotifier.DownloadCallback callback;

                /**
                 * owner is stored alongside the callback. The callback may be null, in which case
                 * the start, failure and success events are dropped.
                 */
                DownloadAdapter(DownloadNotifier notifier, DownloadNotifier.DownloadCallback callback)
                {
                        super();
                        owner = notifier;
                        this.callback = callback;
                }

                @Override
                public void onStart()
                {
                        if(callback != null)
                                callback.onStart();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading)
                {
                		// Only the byte counts are forwarded; isUploading is not passed on.
                		callback.onProgress(total, current);
                }

                @Override
                public void onFailure(com.jianzhiku.http.error.DownloadError error, String msg)
                {
                    if(callback != null){
                    	callback.onError(msg);
                    }
                }

                @Override
                public void onSuccess(com.jianzhiku.http.request.DownloadResult<File> result)
                {
                        if(callback != null)
                        {
                        	// The library wraps the saved file in DownloadResult, and only its
                        	// result field reaches onComplete.
                        	callback.onComplete(result.result);
                        }
                }
        }
