package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;

/*退出对话框的回调*/  class ExitDialogCallback implements DialogAction{
	final SignInActivity activity;
	ExitDialogCallback(SignInActivity activity){this.activity = activity;}
	@Override
	public void accept(Dialog dialog) {
		// Accepting the exit dialog closes the sign-in screen.
		activity.finish();
	}
}
