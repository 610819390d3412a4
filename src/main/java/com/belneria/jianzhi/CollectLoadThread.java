/*
 * Loads page 1 of collected jobs into activity.jobs in the background, then posts message 0 so the
 * handler builds the list.
 */
package com.belneria.jianzhi;

// 刷新获取数据的线程
class CollectLoadThread extends Thread {
	final CollectActivity activity;

	CollectLoadThread(CollectActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.jobs = activity.fetchJobs(1, activity.cityId);
		activity.handler.sendEmptyMessage(0);
	}
}
