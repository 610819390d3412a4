/*
 * Confirm action for withdrawing the deposit: closes the dialog, then calls deleteSincerity with
 * the user's email and password and passes the reply to a WithdrawResultCallback.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;
import belneria.network.ActionApi;

/*提现点击*/  class WithdrawConfirmCallback implements DialogAction{
	final SincerityActivity activity;
	WithdrawConfirmCallback(SincerityActivity activity){this.activity = activity;}
	@Override
	public void accept(Dialog dialog) {
		dialog.dismiss();
		ActionApi.deleteSincerity(activity.user.getuseremail(), activity.user.getpassword(), new WithdrawResultCallback(this));
	}
}
