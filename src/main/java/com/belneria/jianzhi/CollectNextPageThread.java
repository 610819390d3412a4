/*
 * Fetches page pageIndex + 1 of collected jobs into collectedJobs in the background, then posts
 * message 1 so the handler appends them. pageIndex is set by the scroll listener just before it
 * starts this thread.
 */
package com.belneria.jianzhi;

class CollectNextPageThread extends Thread {
	final CollectScrollListener owner;

	CollectNextPageThread(CollectScrollListener owner) {
		this.owner = owner;
	}

	// 滚到底部以后的后续动作
	public void run() {
		owner.activity.collectedJobs = owner.activity.fetchJobs(
				owner.activity.pageIndex + 1,
				owner.activity.cityId);
		owner.activity.handler.sendEmptyMessage(1);
	}
}
