/*
 * Holds the SincerityActivity whose payButton it reveals; accept receives the dialog to close, so
 * no dialog reference is kept.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.view.View;

import belneria.DialogCallback;

/*显示缴纳按钮并关闭对话框*/  class SincerityDialogCallback implements DialogCallback{
	final SincerityActivity activity;
	SincerityDialogCallback(SincerityActivity activity){this.activity = activity;}
	@Override
	public void accept(Dialog dialog) {
		activity.payButton.setVisibility(View.VISIBLE);
		dialog.dismiss();
	}
}
