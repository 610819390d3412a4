/*
 * Finishes the activity after five minutes with no call to onActivity. It keeps one delayed finish
 * task on the main looper, and each onActivity call removes that task and posts it again.
 */
package belneria.qrcode.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫描界面 5 分钟没有扫到东西就自动关闭
 */
public final class InactivityTimer {
	/**
	 * 5 * 60 * 1000 = 300000 ms.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		this.finishTask = new Runnable() {
			@Override
			public void run() {
				InactivityTimer.this.activity.finish();
			}
		};
		// The countdown starts as soon as the timer is built.
		onActivity();
	}

	/**
	 * 有操作时重新计时
	 */
	public synchronized void onActivity() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public synchronized void pause() {
		handler.removeCallbacks(finishTask);
	}

	public synchronized void resume() {
		onActivity();
	}

	/**
	 * Only cancels the pending finish; the countdown starts again only on a later onActivity or
	 * resume.
	 */
	public void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}
