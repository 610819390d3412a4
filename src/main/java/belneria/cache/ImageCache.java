package belneria.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps kept in memory by url, shared by every instance.
 */
public class ImageCache {
	private static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public Bitmap getBitmap(String url) {
		synchronized (bitmaps) {
			return bitmaps.get(url);
		}
	}

	public void putBitmap(Bitmap bitmap, String url) {
		if (bitmap == null) {
			return;
		}
		synchronized (bitmaps) {
			bitmaps.put(url, bitmap);
		}
	}
}
