/*
 * Makes the pay button visible again and reloads the activity's data through loadData.
 */
package com.belneria.jianzhi;

import android.view.View;

class ShowSincerityRunnable implements Runnable{
	final SincerityActivity activity;
	ShowSincerityRunnable(SincerityActivity activity){this.activity = activity;}
	@Override
	public void run() {
		activity.payButton.setVisibility(View.VISIBLE);
		activity.loadData();
	}
}
