/*
 * Calls contactEmployer on the owning jobitemshow, then dismisses the dialog that invoked this
 * action.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;

class JobItemContactDialogListener implements DialogAction {
	final jobitemshow owner;

	JobItemContactDialogListener(jobitemshow owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Dialog dialog) {
		owner.contactEmployer();
		dialog.dismiss();
	}
}
