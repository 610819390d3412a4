/*
 * Confirm action for a dialog on the jobitemshow screen: it asks the owner to share the job, then
 * dismisses the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogCallback;

class JobItemShareDialogListener implements DialogCallback {
	final jobitemshow owner;

	JobItemShareDialogListener(jobitemshow owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Dialog dialog) {
		owner.shareJob();
		dialog.dismiss();
	}
}
