package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogCallback;

class JobItemDeleteDialogListener implements DialogCallback {
	final jobitemshow owner;

	JobItemDeleteDialogListener(jobitemshow owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Dialog dialog) {
		owner.shareJob();
		dialog.dismiss();
	}
}
