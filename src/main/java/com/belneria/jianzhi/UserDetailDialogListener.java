/*
 * Dialog click listener that holds a UserDetailActivity; its onClick takes no action for any
 * dialog or button index it receives.
 */
package com.belneria.jianzhi;

import android.content.DialogInterface;

class UserDetailDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final UserDetailActivity owner;
	UserDetailDialogListener(UserDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
