/*
 * Runnable that, when run, sets the activity's lastQuery back to an empty string.
 */
package com.belneria.jianzhi;

class JoblistClearQueryTask implements Runnable {
	final JoblistActivity activity;

	JoblistClearQueryTask(JoblistActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.lastQuery = "";
	}
}
