/*
 * Runs the scan loop on the main thread. The constructor starts a DecodeThread and asks for the
 * first frame. Each frame goes from FramingRectSource to the decode thread, which answers with
 * decode_succeeded or decode_failed. A failure requests the next frame at once, while a success
 * halts the loop until restart_preview arrives. quit ends the decode thread.
 */
package belneria.qrcode.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import belneria.qrcode.zxing.camera.FramingRectSource;

import com.belneria.jianzhi.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.jianzhiku.jianzhi.R;

import java.util.Collection;
import java.util.Map;

/**
 * 扫描界面的消息处理：开预览、把画面交给解码线程，识别成功后回调 CaptureActivity.handleDecode
 */
public final class CaptureHandler extends Handler {
	/**
	 * PREVIEW: a frame is being fetched or decoded; SUCCESS: halted after a result; DONE: after
	 * quit, when every message is dropped.
	 */
	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private final FramingRectSource cameraManager;
	private State state;

	public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, FramingRectSource cameraManager) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(this, decodeFormats, baseHints, characterSet);
		decodeThread.start();
		// Starting in SUCCESS lets restartPreviewAndDecode pass its check and request the first
		// frame.
		state = State.SUCCESS;

		// 开始预览并解码
		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (state == State.DONE) {
			return;
		}
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			state = State.SUCCESS;
			Bundle bundle = message.getData();
			Bitmap barcode = null;
			// These defaults hold when the message carries no bundle.
			float scaleFactor = 1.0f;
			if (bundle != null) {
				barcode = bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
				scaleFactor = bundle.getFloat(DecodeThread.BARCODE_SCALED_FACTOR, 1.0f);
			}
			activity.handleDecode((Result) message.obj, barcode, scaleFactor);
		} else if (message.what == R.id.decode_failed) {
			// 没识别出来，继续取下一帧
			state = State.PREVIEW;
			// The frame is addressed straight to the decode thread's handler, where it arrives as
			// R.id.decode.
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	public void quit() {
		// Set first, so handleMessage ignores results that are still queued.
		state = State.DONE;
		cameraManager.stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		quit.sendToTarget();
		// Waits at most 500 ms for the decode looper to quit; if it has not ended by then, quit
		// goes on anyway.
		try {
			// 最多等半秒
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续
		}
		// Drops results that the decode thread posted before it stopped.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		// Restarts only from SUCCESS, so a restart while a frame is in flight cannot start a
		// second request.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			activity.drawViewfinder();
		}
	}
}
