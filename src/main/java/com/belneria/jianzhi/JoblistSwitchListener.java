/*
 * Maps the three switch buttons to sort modes 0, 1 and 2 with "Default", "Newest" and "Near". Each
 * click shows loading, sets needReload, resets to page 1 and reloads. The static sortMode set here
 * is read by the load thread, the scroll listener and item clicks.
 */
package com.belneria.jianzhi;

import belneria.ui.MyThreeSwitch;

class JoblistSwitchListener implements MyThreeSwitch.OnSwitchListener {
	final JoblistActivity activity;

	JoblistSwitchListener(JoblistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		this.activity.showLoading();
		this.activity.needReload = true;
		JoblistActivity.sortMode = 0;
		this.activity.page = 1;
		this.activity.loadJobs("Default");
	}

	@Override
	public void onRightClick() {
		this.activity.showLoading();
		this.activity.needReload = true;
		JoblistActivity.sortMode = 2;
		this.activity.page = 1;
		this.activity.loadJobs("Near");
	}

	@Override
	public void onMiddleClick() {
		this.activity.showLoading();
		JoblistActivity.sortMode = 1;
		this.activity.needReload = true;
		this.activity.page = 1;
		this.activity.loadJobs("Newest");
	}
}
