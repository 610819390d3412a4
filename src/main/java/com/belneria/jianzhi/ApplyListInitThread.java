/*
 * Resets the activity's paging to page 1, loads that page's jobs off the UI thread, then posts
 * message 0.
 */
package com.belneria.jianzhi;

class ApplyListInitThread extends Thread {
	final ApplyListActivity activity;

	ApplyListInitThread(ApplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageIndex = 1;
		activity.hasMore = true;

		activity.jobs = activity.loadJobs(1,
				activity.cityId);

		activity.handler.sendEmptyMessage(0);
	}
}
