package com.belneria.jianzhi;

class JoblistDelayedUpdate implements Runnable {
	final JoblistHandler2 handler;

	JoblistDelayedUpdate(JoblistHandler2 handler) {
		this.handler = handler;
	}

	public void run() {
		this.handler.activity.refreshList.onRefreshComplete(this.handler.activity.searchKeyword);
		this.handler.activity.requestHandler.sendEmptyMessage(2);
	}
}
