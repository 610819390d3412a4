/*
 * Loads a bitmap from a URL on a background AsyncTask and shows it in this ImageView. load starts
 * a LoadTask, which asks a new ImageCache for the URL. Only on a miss does it open an HTTP GET
 * stream, decode the bitmap and store it, after which onPostExecute passes the result to
 * setImageBitmap on the UI thread. At most one task is held in loadTask: load cancels the previous
 * one, and each setImage* override cancels the pending one, so an image set directly is not
 * replaced later by a slower download.
 */
package belneria.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import belneria.cache.ImageCache;

/**
 * 异步加载图片，给imageView用
 *
 */
public class AsyncImageView extends ImageView {
        private long timeout = 1800;
        private LoadTask loadTask;
        
        public AsyncImageView(Context context) {
                super(context);
        }
        
        public AsyncImageView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }
        
        public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
        }
        
        /**
         * 从网络加载图片
         * @param url
         * @throws IOException
         */
        private InputStream openStream(String url) throws IOException{
                URL httpUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(6000);
                connection.setConnectTimeout(25000);
                // The connect timeout is 25000 ms, and this second setReadTimeout replaces the
                // first, so reads may block for up to 90000 ms.
                connection.setReadTimeout(90000);
                return connection.getInputStream();
        }
        
        
        
        /**
         * 加载图片
         * @param url
         * @param path
         * @throws IOException
         */
        private Bitmap loadBitmap(String url,String path) throws IOException{
                //加入缓存
                ImageCache imageCache = new ImageCache();
                Bitmap bm = imageCache.getBitmap(url);
                if(bm==null){
                        // Only a cache miss reaches the network; an IOException from openStream
                        // propagates to fetchBitmap.
                        InputStream inputStream = openStream(url);
                        try {
                                // decodeStream returns null for data it cannot decode, so this
                                // method can end with null without throwing.
                                bm = BitmapFactory.decodeStream(inputStream);
                        } finally {
                                // Closing the stream releases the connection it came from.
                                inputStream.close();
                        }
                        imageCache.putBitmap(bm, url);
                }
                return bm;
        }
        
        
        
        /**
         * cancel(true) also interrupts the worker thread if it is running, and clearing the field
         * makes repeated calls do nothing.
         */
        public void cancelLoad(){
                if(loadTask!=null){
                        loadTask.cancel(true);
                        loadTask=null;
                }
        }
        
        /**
         * 开始加载图片
         * @param url
         * @param path
         */
        public void load(String url,String path){
                if (loadTask != null){
                        loadTask.cancel(true);
                }
                
                loadTask = new LoadTask();
                // url goes at index 0 and path at index 1, the positions fetchBitmap reads them
                // from.
                loadTask.execute(new String[]{url,path});
        }
        
        
        
        /**
         * async task
         */
        private class LoadTask extends AsyncTask{
                /**
                 * Set by onCancelled; deliverBitmap checks it before touching the view.
                 */
                private boolean cancelled = false;
                
		@Override
                protected Object doInBackground(Object... params) {
                        // The raw AsyncTask hands the arguments over as Object[], but execute
                        // received a String[], so the cast to String[] succeeds.
                        return fetchBitmap((String[])params);
                }
                
                @Override
                protected void onPostExecute(Object result) {
                        // Runs on the UI thread; result is null when the load failed or was
                        // skipped.
                        deliverBitmap((Bitmap)result);
                }
                
                @Override
                protected void onCancelled() {
                        System.out.println("async load imgae cancel");
                        cancelled = true;
                }
                
                
                protected Bitmap fetchBitmap(String... params) {
                        Bitmap bmp = null;
                    if (!cancelled) {
                           String url = params[0];String path = params[1];
                          try {
                                bmp = loadBitmap(url,path);
                        } catch (IOException e) {
                                // A failed download leaves bmp null, which deliverBitmap ignores,
                                // so the view keeps its current image.
                                e.printStackTrace();
                        }
                    }
                    return bmp;
                }
                
                protected void deliverBitmap(Bitmap bitmap) {
                        if (!cancelled && bitmap != null) {
                                // This goes through the overridden setImageBitmap, which calls
                                // cancelLoad and clears loadTask now that this task has finished.
                                setImageBitmap(bitmap);
                        }
                }
        }
        
        
        
        @Override
        public void setImageBitmap(Bitmap bm) {
                // Cancelling first keeps a running download from overwriting the bitmap set here.
                cancelLoad();
                super.setImageBitmap(bm);
        }
        
        @Override
        public void setImageDrawable(Drawable drawable) {
                // Same effect as cancelLoad: any pending download is stopped before the drawable
                // is set.
                if (loadTask != null) {
                        loadTask.cancel(true);
                        loadTask = null;
                }
                super.setImageDrawable(drawable);
        }
        
        @Override
        public void setImageResource(int resId) {
                cancelLoad();
                super.setImageResource(resId);
        }
        
        @Override
        public void setImageURI(Uri uri) {
                cancelLoad();
                super.setImageURI(uri);
        }
}
