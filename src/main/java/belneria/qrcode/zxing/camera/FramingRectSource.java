/*
 * Stands in for a camera driver: it keeps the open, previewing and torch flags and passes frame
 * requests on to PreviewFrames. The calls go in this order: openDriver, startPreview, then
 * requestPreviewFrame. A request while closed or not previewing does nothing. getFramingRect works
 * only from the size passed in and keeps no state.
 */
package belneria.qrcode.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫描用的“相机”：不打开真实相机，预览画面取自 PreviewFrames。
 * 负责开关预览、闪光灯状态，以及扫描框的位置。
 */
public final class FramingRectSource {
	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 1200;

	private boolean open;
	private boolean previewing;
	private boolean torchOn;

	public FramingRectSource(Context context) {
	}

	public synchronized boolean isOpen() {
		return open;
	}

	/**
	 * 打开“相机”，surface 只用来确认界面已就绪
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (holder == null) {
			throw new IOException("No SurfaceHolder");
		}
		open = true;
	}

	public synchronized void closeDriver() {
		// Stopping the preview first also drops any frame request that PreviewFrames still holds.
		stopPreview();
		open = false;
		torchOn = false;
	}

	public synchronized void startPreview() {
		if (open) {
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		previewing = false;
		PreviewFrames.cancel();
	}

	/**
	 * 下一帧画面到了以后，以 message 发给 handler，obj 是 Bitmap，arg1/arg2 是宽高
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		if (open && previewing) {
			PreviewFrames.request(handler, message);
		}
	}

	public synchronized void setTorch(boolean newSetting) {
		// While closed the flag is left as it is; only closeDriver resets it to off.
		if (open) {
			torchOn = newSetting;
		}
	}

	public synchronized boolean isTorchOn() {
		return torchOn;
	}

	/**
	 * 音量减键关闪光灯
	 */
	public void handleVolumeDown() {
		setTorch(false);
	}

	/**
	 * 音量加键开闪光灯
	 */
	public void handleVolumeUp() {
		setTorch(true);
	}

	/**
	 * 扫描框：宽高为 width、height 的区域中间的正方形，边长取短边的 5/8
	 */
	public Rect getFramingRect(int width, int height) {
		// Returns null for a view that has no size yet; ViewfinderView then draws nothing.
		if (width <= 0 || height <= 0) {
			return null;
		}
		// Example: 1080 x 1920 gives 1080 * 5 / 8 = 675, which lies within 240..1200, so the
		// square is 675 at left 202, top 622.
		int size = Math.min(width, height) * 5 / 8;
		if (size < MIN_FRAME_SIZE) {
			// A small view such as 300 x 200 gives 125; it is raised to 240 but capped at the
			// short side, 200, so the square never overflows the view.
			size = Math.min(MIN_FRAME_SIZE, Math.min(width, height));
		} else if (size > MAX_FRAME_SIZE) {
			size = MAX_FRAME_SIZE;
		}
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		return new Rect(left, top, left + size, top + size);
	}
}
