/*
 * Loads an image file in two passes: the first reads only its size to pick a power-of-two sample
 * size, the second decodes the scaled pixels.
 */
package belneria.qrcode.zxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片文件
 */
public class BitmapUtil {
	/**
	 * 长边超过这个像素数时按比例缩小后再读，免得大照片占满内存
	 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 读不出图片时返回 null
	 */
	public static Bitmap loadBitmap(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds only the size fields are filled; if the file cannot be read, the
		// sample size stays 1 and the second pass also returns null.
		decode(path, options);
		int sampleSize = 1;
		int longSide = Math.max(options.outWidth, options.outHeight);
		// Example: a 4000-pixel long side tries 4000, then 2000, then 1000, ending with sampleSize
		// 4.
		while (longSide / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return decode(path, options);
	}

	private static Bitmap decode(String path, BitmapFactory.Options options) {
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
	}
}
