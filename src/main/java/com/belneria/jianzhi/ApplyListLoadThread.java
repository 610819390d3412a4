/*
 * Loads page 1 of jobs for the activity's city off the UI thread and posts message 0 to its
 * handler.
 */
package com.belneria.jianzhi;

class ApplyListLoadThread extends Thread {
	final ApplyListActivity activity;

	ApplyListLoadThread(ApplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.jobs = this.activity
				.loadJobs(1,
						this.activity.cityId);
		this.activity.handler.sendEmptyMessage(0);
	}
}
