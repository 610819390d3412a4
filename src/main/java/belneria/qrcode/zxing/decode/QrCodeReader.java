/*
 * Decodes a bitmap with a new QrDecoder on each call and returns its Result as it is.
 */
package belneria.qrcode.zxing.decode;

import android.content.Context;
import android.graphics.Bitmap;

import belneria.util.QrDecoder;

import com.google.zxing.Result;

/**
 * 识别相册图片里的二维码
 */
public class QrCodeReader {

	public QrCodeReader(Context context) {
	}

	/**
	 * 没有识别出二维码时返回 null
	 */
	public Result decode(Bitmap bitmap) {
		return new QrDecoder().decode(bitmap);
	}
}
