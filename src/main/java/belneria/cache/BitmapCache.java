/*
 * Looks up an image by url in the shared in-memory map first. It then tries a png in the app cache
 * directory named by the url's md5 hex. A file hit is decoded and put into memory, so the next
 * lookup skips the disk.
 */
package belneria.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import belneria.callback.ApiClient;

import java.io.File;

/**
 * 读取已缓存的图片
 * 先查内存（ImageCache，AsyncImageView下载后放入），再查缓存目录里的文件（ImageFileCache保存的）。
 */
public class BitmapCache {

	/**
	 * Null when the url was never cached, so the caller downloads it instead.
	 */
	public Bitmap getCachedBitmap(String url, Context context) {
		if (url == null) {
			return null;
		}
		Bitmap bitmap = new ImageCache().getBitmap(url);
		if (bitmap != null) {
			return bitmap;
		}
		File file = new File(context.getCacheDir(), ApiClient.md5Hex(url) + ".png");
		if (!file.exists()) {
			return null;
		}
		// A file that fails to decode gives null. putBitmap ignores null, so the caller gets null
		// and downloads again.
		bitmap = BitmapFactory.decodeFile(file.getPath());
		new ImageCache().putBitmap(bitmap, url);
		return bitmap;
	}
}
