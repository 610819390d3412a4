package com.belneria.jianzhi;

class JoblistClearTipTask implements Runnable {
	final JoblistActivity activity;

	JoblistClearTipTask(JoblistActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.lastQuery = "";
	}
}
