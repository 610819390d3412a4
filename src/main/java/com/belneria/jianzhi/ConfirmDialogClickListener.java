/*
 * Dialog button handler that starts a new TeamDisbandThread for any button pressed, ignoring which
 * one it was.
 */
package com.belneria.jianzhi;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener{
	final UserDetailActivity activity;
	ConfirmDialogClickListener(UserDetailActivity activity){this.activity = activity;}
	
	public void onClick(DialogInterface dialog, int which) {
		new TeamDisbandThread(this).start();
	}
}
