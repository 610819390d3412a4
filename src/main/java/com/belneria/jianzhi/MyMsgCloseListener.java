/*
 * Click listener that finishes the message activity, closing that screen.
 */
package com.belneria.jianzhi;

import android.view.View;

class MyMsgCloseListener implements View.OnClickListener {
	final MyMsgActivity activity;

	MyMsgCloseListener(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
