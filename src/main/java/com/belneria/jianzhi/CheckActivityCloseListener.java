/*
 * Closes the owning CheckActivity by calling finish on it whenever the view this listener is
 * attached to is clicked.
 */
package com.belneria.jianzhi;

import android.view.View;

class CheckActivityCloseListener implements
		android.view.View.OnClickListener {
	final CheckActivity owner;

	CheckActivityCloseListener(CheckActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
