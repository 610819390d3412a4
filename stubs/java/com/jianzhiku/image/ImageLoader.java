// Stand-in for the vendor image loader: fetches an image over HTTP (or from a local path) on a
// background thread, keeps it in a small in-memory cache and sets it on the ImageView on the main thread.
package com.jianzhiku.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getRowBytes() * value.getHeight());
        }
    };
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ImageLoader");
            t.setDaemon(true);
            return t;
        }
    });
    /** The url each view should show last; a late answer for an older url is dropped. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private int failedImage;

    /** The context is not needed by this stand-in. */
    public ImageLoader(Context context) {
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void setFailedImage(int resId) {
        failedImage = resId;
    }

    public void setFailImage(int resId) {
        failedImage = resId;
    }

    public void setErrorImage(int resId) {
        failedImage = resId;
    }

    public void loadImage(ImageView view, String url) {
        display(view, url);
    }

    public void displayImage(ImageView view, String url) {
        display(view, url);
    }

    public void display(final ImageView view, final String url) {
        if (view == null) {
            return;
        }
        synchronized (WANTED) {
            WANTED.put(view, url);
        }
        if (url == null || url.length() == 0) {
            showFailed(view);
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            view.setImageResource(loadingImage);
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    CACHE.put(url, bitmap);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (WANTED) {
                            if (!url.equals(WANTED.get(view))) {
                                return;
                            }
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else {
                            showFailed(view);
                        }
                    }
                });
            }
        });
    }

    private void showFailed(ImageView view) {
        if (failedImage != 0) {
            view.setImageResource(failedImage);
        }
    }

    private static Bitmap fetch(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            try {
                if (conn.getResponseCode() >= 300) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
