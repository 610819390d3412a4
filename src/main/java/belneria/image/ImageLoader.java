/*
 * Hands the url and activity to BitmapCache and returns its memory-or-disk result unchanged.
 */
package belneria.image;

import android.app.Activity;
import android.graphics.Bitmap;

import belneria.cache.BitmapCache;

/**
 * 取已缓存的图片（内存或缓存目录），没有缓存时返回 null，由调用方自己下载
 */
public class ImageLoader {

	public Bitmap loadBitmap(String url, Activity activity) {
		return new BitmapCache().getCachedBitmap(url, activity);
	}
}
