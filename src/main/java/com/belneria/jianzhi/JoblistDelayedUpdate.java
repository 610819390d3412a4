/*
 * Ends the job list's pull-to-refresh with the activity's refresh tip, then sends message 2 to its
 * request handler.
 */
package com.belneria.jianzhi;

class JoblistDelayedUpdate implements Runnable {
	final JoblistRequestHandler handler;

	JoblistDelayedUpdate(JoblistRequestHandler handler) {
		this.handler = handler;
	}

	public void run() {
		this.handler.activity.refreshList.onRefreshComplete(this.handler.activity.refreshTip);
		this.handler.activity.requestHandler.sendEmptyMessage(2);
	}
}
