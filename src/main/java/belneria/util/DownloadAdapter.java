package belneria.util;

import java.io.File;

class DownloadAdapter extends com.jianzhiku.a.e.a.d<File> {
                final DownloadNotifier owner;
                private final DownloadNotifier.DownloadCallback callback;

                DownloadAdapter(DownloadNotifier downloadnotifier, DownloadNotifier.DownloadCallback downloadcallback)
                {
                        super();
                        owner = downloadnotifier;
                        callback = downloadcallback;
                }

                @Override
                public void a()
                {
                        if(callback != null)
                                callback.onStart();
                }

                @Override
                public void a(long l, long l1, boolean flag)
                {
                		callback.onProgress(l, l1);
                }

                @Override
                public void a(com.jianzhiku.a.c.b_2 downloaderror, String msg)
                {
                    if(callback != null){
                    	callback.onError(msg);
                    }
                }

                @Override
                public void a(com.jianzhiku.a.e.e<File> downloadresult)
                {
                        if(callback != null)
                        {
                        	callback.onComplete(downloadresult.a);
                        }
                }
        }
