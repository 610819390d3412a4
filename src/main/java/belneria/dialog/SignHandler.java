/*
 * On the handler's thread, closes the sign dialog when the delay thread's message arrives.
 */
package belneria.dialog;

import android.os.Handler;
import android.os.Message;

class SignHandler extends Handler {

	final SignDialog dialog;
	
	SignHandler(SignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		dialog.dismiss();
	}
}
