/*
 * Pairs pushed bitmaps with frame requests. offer either hands a frame straight to a waiting
 * request or queues it. request either takes the oldest queued frame or records its handler and
 * message to wait. At most one request waits at a time, held in static state shared by the
 * process, and all public access is synchronized on the class.
 */
package belneria.qrcode.zxing.camera;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.LinkedList;

/**
 * 代替相机的预览画面来源：不接相机，画面由 offer() 放进来（例如一张二维码图片），
 * FramingRectSource 请求下一帧时按顺序交给解码线程；没有画面时等下一次 offer()。
 */
public final class PreviewFrames {
	private static final LinkedList<Bitmap> frames = new LinkedList<Bitmap>();
	private static Handler pendingHandler;
	private static int pendingMessage;

	private PreviewFrames() {
	}

	/**
	 * 放入一帧画面
	 */
	public static synchronized void offer(Bitmap frame) {
		if (frame == null) {
			return;
		}
		// The waiting request is cleared before delivery, so it gets one frame only and later
		// frames go into the queue.
		if (pendingHandler != null) {
			Handler handler = pendingHandler;
			pendingHandler = null;
			deliver(handler, pendingMessage, frame);
		} else {
			frames.add(frame);
		}
	}

	/**
	 * 丢掉还没取走的画面
	 */
	public static synchronized void clear() {
		frames.clear();
	}

	static synchronized void request(Handler handler, int message) {
		Bitmap frame = frames.poll();
		if (frame != null) {
			pendingHandler = null;
			deliver(handler, message, frame);
		} else {
			// A new request replaces any earlier one that is still waiting.
			pendingHandler = handler;
			pendingMessage = message;
		}
	}

	static synchronized void cancel() {
		pendingHandler = null;
	}

	private static void deliver(Handler handler, int message, Bitmap frame) {
		// The message carries the bitmap as obj and its width and height as arg1 and arg2.
		handler.obtainMessage(message, frame.getWidth(), frame.getHeight(), frame).sendToTarget();
	}
}
