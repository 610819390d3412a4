/*
 * Left-button action of the update dialog: it starts the update download through the main tab
 * activity, then dismisses the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;

class UpdateDialogDismissListener implements DialogAction {
	final MainTabHandler handler;

	UpdateDialogDismissListener(MainTabHandler handler) {
		this.handler = handler;
	}

	@Override
	public void accept(Dialog dialog) {
		this.handler.activity.downloadUpdate();
		dialog.dismiss();
	}
}
