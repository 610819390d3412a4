/*
 * Shows a report's outcome on the main thread. A reportResult of 1 shows success and closes the
 * screen; any other value shows a network message.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class JuBaoHandler extends Handler {
	final JuBaoActivity activity;

	JuBaoHandler(JuBaoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.activity.reportResult == 1) {
			Toast.makeText(this.activity.getApplicationContext(), "举报成功", Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT)
					.show();
			// The button is enabled again so the user can retry, because the submit listener
			// disabled it before sending.
			this.activity.submitButton.setEnabled(true);
		}
	}
}
