/*
 * Refresh button listener: it plays the tip animation on the refresh view with a linear
 * interpolator and starts BalanceLoadThread, which reloads the balance and reports back through
 * the activity's handler.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jianzhiku.jianzhi.R;

class MyBalanceRefreshListener implements View.OnClickListener {
	final MyBalanceActivity activity;

	MyBalanceRefreshListener(MyBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.tip);
		anim.setInterpolator(new LinearInterpolator());
		if (anim != null) {
			activity.refreshView.startAnimation(anim);
		}
		new BalanceLoadThread(this).start();
	}
}
