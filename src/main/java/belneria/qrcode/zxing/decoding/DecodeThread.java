/*
 * Builds the decode hints and runs a looper with a DecodeHandler on its own thread. The hints come
 * from the base hints, the formats (QR code only when none are given) and an optional character
 * set. getHandler blocks until run has created the handler, so the main thread can ask for it
 * right after start.
 */
package belneria.qrcode.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上逐帧解码
 */
final class DecodeThread extends Thread {
	static final String BARCODE_BITMAP = "barcode_bitmap";
	static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

	private final CaptureHandler captureHandler;
	private final Map<DecodeHintType, Object> hints;
	/**
	 * Counted down once, as soon as the handler exists.
	 */
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureHandler captureHandler, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet) {
		this.captureHandler = captureHandler;
		hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (baseHints != null) {
			hints.putAll(baseHints);
		}
		// 没有指定时只识别二维码
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
		}
		// Put after copying baseHints, so these formats replace any POSSIBLE_FORMATS given there.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
	}

	Handler getHandler() {
		try {
			// If the wait is interrupted it ends early, and the handler may still be null.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// 继续
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(captureHandler, hints);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
