/*
 * Finishes the given activity whichever way the dialog ends, by a button or by cancel; both
 * callbacks go through run.
 */
package belneria.qrcode.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 相机打开失败的提示框：点确定或取消都关闭扫描界面
 */
public final class FrameworkBugDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final Activity activityToFinish;

	public FrameworkBugDialogListener(Activity activityToFinish) {
		this.activityToFinish = activityToFinish;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	private void run() {
		activityToFinish.finish();
	}
}
