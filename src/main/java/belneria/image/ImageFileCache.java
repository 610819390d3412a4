/*
 * Writes a bitmap as a full-quality png into the cache directory. The file is named by the url's
 * md5 hex, the same name BitmapCache looks for. Null input is skipped, and write errors are only
 * printed.
 */
package belneria.image;

import android.content.Context;
import android.graphics.Bitmap;

import belneria.callback.ApiClient;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a bitmap under the app's cache folder, named after its url.
 */
public class ImageFileCache {

	public void saveBitmap(Bitmap bitmap, String url, Context context) {
		if (bitmap == null || url == null) {
			return;
		}
		// An existing file for the same url is overwritten.
		File file = new File(context.getCacheDir(), ApiClient.md5Hex(url) + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
