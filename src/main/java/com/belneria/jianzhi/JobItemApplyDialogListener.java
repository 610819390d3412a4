package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;

class JobItemApplyDialogListener implements DialogAction {
	final jobitemshow owner;

	JobItemApplyDialogListener(jobitemshow owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Dialog dialog) {
		owner.contactEmployer();
		dialog.dismiss();
	}
}
