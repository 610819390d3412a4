/*
 * Parses the amount typed into the dialog and rejects non-positive or unparsable input with a
 * toast; otherwise it calls payWithAlipay and schedules activity.task six seconds later.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.widget.Toast;

import belneria.dialog.InputDialog;
import belneria.util.CheckInController;

/*充值按钮点击*/ class RechargeAmountListener implements InputDialog.InputListener{
	final SincerityActivity activity;
	RechargeAmountListener(SincerityActivity activity){this.activity = activity;}
	@Override
	public void onConfirm(Dialog dialog, String inputName, String phone) {
		// Stays 0 when parsing fails, so text like "abc" falls into the rejection branch.
		float amount = 0;
		try {
			amount = Float.parseFloat(inputName);
		} catch (Exception e) {
		}
		if (amount<=0) {
			Toast.makeText(activity.context, "充值金额格式不正确", Toast.LENGTH_SHORT).show();
		}else {
			dialog.dismiss();
			new CheckInController(activity.context).payWithAlipay(amount);
			activity.handler.postDelayed(activity.task, 1000 * 6);
		}
	}
}
