/*
 * Handles message 1 from WifiSignCallback by showing the stored reply's msg text as a long toast.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WifiSignHandler extends Handler {
	final WifiSignActivity owner;

	WifiSignHandler(WifiSignActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Skipped when no reply object is stored, so nothing is shown.
			if (owner.apiMessages != null) {
				Toast.makeText(owner.context,
						owner.apiMessages.getmsg(), Toast.LENGTH_LONG)
						.show();
				owner.apiMessages.getcode();
			}
			break;
		}
	}
}
