/*
 * Handles the report reply for ForbidDialog. A positive code shows the returned message as a toast
 * and closes the dialog. A zero or negative code, or an error, leaves the dialog open.
 */
package belneria.dialog;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

class ReportCallback implements ApiClient.Callback {

	final ForbidDialog dialog;
	
	ReportCallback(ForbidDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String result) {
		// get code
		MsgAndCode mac = MsgAndCode.StringToModel(result);
		// check code
		if (mac.getcode()>0) {
			// success, show message and close dialog
			Toast.makeText(dialog.context, mac.getmsg(), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}

	@Override
	public void onError(String err) {
		
	}
}
