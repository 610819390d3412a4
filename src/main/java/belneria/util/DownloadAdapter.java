package belneria.util;

import java.io.File;

class DownloadAdapter extends com.jianzhiku.http.request.callback.AbstractDownloadCallback<File> {
                final DownloadNotifier owner;
                private final DownloadNotifier.DownloadCallback callback;

                DownloadAdapter(DownloadNotifier downloadnotifier, DownloadNotifier.DownloadCallback downloadcallback)
                {
                        super();
                        owner = downloadnotifier;
                        callback = downloadcallback;
                }

                @Override
                public void onStart()
                {
                        if(callback != null)
                                callback.onStart();
                }

                @Override
                public void onLoading(long l, long l1, boolean flag)
                {
                		callback.onProgress(l, l1);
                }

                @Override
                public void onFailure(com.jianzhiku.http.error.DownloadError downloaderror, String msg)
                {
                    if(callback != null){
                    	callback.onError(msg);
                    }
                }

                @Override
                public void onSuccess(com.jianzhiku.http.request.DownloadResult<File> downloadresult)
                {
                        if(callback != null)
                        {
                        	callback.onComplete(downloadresult.result);
                        }
                }
        }
