/*
 * Click listener that finishes the collection screen, so the user returns to the previous screen.
 */
package com.belneria.jianzhi;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectBackClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
