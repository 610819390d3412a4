/*
 * Validates the name and phone typed in the dialog; when both are valid, it updates a changed true
 * name, starts a location request and closes the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.widget.Toast;

import belneria.dialog.InputDialog;
import belneria.network.UserApi;
import belneria.ui.MyApplication;

/*查看周围IOS手机的点击*/  class LocateDialogConfirmListener implements InputDialog.InputListener{
	final SignInActivity activity;
	LocateDialogConfirmListener(SignInActivity activity){this.activity = activity;}
	@Override
	public void onConfirm(final Dialog dialog, String inputName, String phone) {
		// The phone must be exactly 11 characters, and an invalid phone is reported before the
		// name is checked.
		if (phone == null || phone.equals("") || phone.length() != 11) {
			Toast.makeText(activity.context, "请填写您的手机号", Toast.LENGTH_SHORT).show();
		}else if (inputName == null || inputName.equals("")) {
			Toast.makeText(activity.context, "请填写您的姓名", Toast.LENGTH_SHORT).show();
		}else {
			// The server call and app user update run only when the name differs from the stored
			// one; the phone is stored only together with a changed name.
			if (activity.user.gettruename() == null || !activity.user.gettruename().equals(inputName)) {
				UserApi.updateTrueName(activity.user.getuseremail(), activity.user.getpassword(), inputName, phone);
				activity.user.settruename(inputName);
				activity.user.setMobile(phone);
				MyApplication.getInstance().setUser(activity.user);
			}
			activity.locationClient.start();
			activity.locationClient.requestLocation();
			dialog.dismiss();
		}
	}
}
