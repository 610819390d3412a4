/*
 * Click listener that finishes the balance activity, closing that screen.
 */
package com.belneria.jianzhi;

import android.view.View;

class MyBalanceCloseListener implements View.OnClickListener {
	final MyBalanceActivity activity;

	MyBalanceCloseListener(MyBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
