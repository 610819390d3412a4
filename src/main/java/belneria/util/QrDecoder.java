/*
 * Decodes QR codes from bitmaps with ZXing's QRCodeReader in try-harder mode, and re-reads text
 * that came back as ISO-8859-1 characters as GB2312.
 */
package belneria.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码
 */
public class QrDecoder {

	/**
	 * 返回识别结果，图片里没有二维码时返回 null
	 */
	public Result decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One ARGB int per pixel, so memory grows with width times height, e.g. 1000 by 1000 needs
		// a million ints.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		QRCodeReader reader = new QRCodeReader();
		try {
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		} catch (ReaderException e) {
			// 再用另一种二值化方式试一次
		}
		// The reader is reset so the failed first attempt leaves nothing behind; the same
		// luminance source is then read with the global histogram binarizer.
		reader.reset();
		try {
			return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
		} catch (ReaderException e) {
			return null;
		}
	}

	/**
	 * 按 ISO-8859-1 读出的中文内容转回 GB2312，其他内容原样返回
	 */
	public String parseText(String text) {
		if (text == null) {
			return null;
		}
		try {
			// Only text whose every character fits ISO-8859-1 is re-read; plain ASCII such as
			// "abc" comes back unchanged, since GB2312 keeps ASCII bytes as they are.
			if (Charset.forName("ISO-8859-1").newEncoder().canEncode(text)) {
				return new String(text.getBytes("ISO-8859-1"), "GB2312");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}
}
