/*
 * Uses the same name and phone checks as the locate dialog listener; after a valid entry it saves
 * a changed true name, closes the dialog and opens CaptureActivity for a result.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import belneria.dialog.InputDialog;
import belneria.network.UserApi;
import belneria.ui.MyApplication;

/*扫一扫按钮的点击*/ class ScanDialogConfirmListener implements InputDialog.InputListener{
	final SignInActivity activity;
	ScanDialogConfirmListener(SignInActivity activity){this.activity = activity;}
	@Override
	public void onConfirm(final Dialog dialog, String inputName, String phone) {
		// The phone must be non-null and exactly 11 characters; the length test also rejects an
		// empty string.
		if (phone ==null || phone.equals("") || phone.length() != 11) {
			Toast.makeText(activity.context, "请填写您的手机号", Toast.LENGTH_SHORT).show();
		}else if (inputName == null || inputName.equals("")) {
			Toast.makeText(activity.context, "请填写您的姓名", Toast.LENGTH_SHORT).show();
		}else {
			if (activity.user.gettruename() == null || !activity.user.gettruename().equals(inputName)) {
				UserApi.updateTrueName(activity.user.getuseremail(), activity.user.getpassword(), inputName, phone);
				activity.user.settruename(inputName);
				activity.user.setMobile(phone);
				MyApplication.getInstance().setUser(activity.user);
			}
			dialog.dismiss();
			// Request code 1 identifies the scan result when it comes back to this activity's
			// onActivityResult.
			Intent intent = new Intent(activity.context, CaptureActivity.class);
			activity.startActivityForResult(intent, 1);
		}
	}
}
