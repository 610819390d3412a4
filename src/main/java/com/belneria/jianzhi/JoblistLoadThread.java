/*
 * Reloads the job list off the main thread, mapping sort mode 0 to "Default", 1 to "Newest" and
 * any other value to "Near".
 */
package com.belneria.jianzhi;

class JoblistLoadThread extends Thread {
	final JoblistActivity activity;

	JoblistLoadThread(JoblistActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Page 1 makes JoblistPageCallback replace the whole list rather than fill filteredJobs.
		this.activity.page = 1;
		if (JoblistActivity.sortMode == 0)
			this.activity.loadJobs("Default");
		else if (JoblistActivity.sortMode == 1)
			this.activity.loadJobs("Newest");
		else
			this.activity.loadJobs("Near");
	}
}
