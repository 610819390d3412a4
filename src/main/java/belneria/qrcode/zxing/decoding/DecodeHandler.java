/*
 * Runs on the decode thread's looper. Each R.id.decode message carries a bitmap, which is turned
 * into luminance data and read with one reused MultiFormatReader. The answer goes to
 * CaptureHandler as decode_succeeded, with the result and the frame, or as decode_failed.
 * R.id.quit stops the looper.
 */
package belneria.qrcode.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jianzhiku.jianzhi.R;

import java.util.Map;

/**
 * 在解码线程里识别一帧画面，结果发回 CaptureHandler
 */
final class DecodeHandler extends Handler {
	private final CaptureHandler captureHandler;
	private final MultiFormatReader multiFormatReader;
	/**
	 * Once this is false after quit, any decode messages still queued are ignored.
	 */
	private boolean running = true;

	DecodeHandler(CaptureHandler captureHandler, Map<DecodeHintType, Object> hints) {
		this.captureHandler = captureHandler;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == R.id.decode) {
			decode((Bitmap) message.obj);
		} else if (message.what == R.id.quit) {
			running = false;
			// handleMessage runs on this thread's looper, so quitting it lets DecodeThread.run
			// return.
			Looper.myLooper().quit();
		}
	}

	private void decode(Bitmap frame) {
		Result rawResult = null;
		// A null frame counts as a failed decode, so CaptureHandler still requests the next one.
		if (frame != null) {
			int width = frame.getWidth();
			int height = frame.getHeight();
			// One ARGB int per pixel: 1280 x 720 needs 921600 entries per frame.
			int[] pixels = new int[width * height];
			frame.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			try {
				// Uses the hints set in the constructor; a ReaderException means this frame held
				// no readable code.
				rawResult = multiFormatReader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// 这一帧没有识别出来
			} finally {
				// The reader is reset after every attempt, success or not, so no state carries
				// into the next frame.
				multiFormatReader.reset();
			}
		}
		if (rawResult != null) {
			Message message = Message.obtain(captureHandler, R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable(DecodeThread.BARCODE_BITMAP, frame);
			// Always 1.0, because the frame is decoded at its own size.
			bundle.putFloat(DecodeThread.BARCODE_SCALED_FACTOR, 1.0f);
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
		}
	}
}
