/*
 * Takes one page of jobs from the API. Page 1 replaces the activity's job list and sends 0 to the
 * request handler. Any later page is parsed into filteredJobs and sends 0 to the UI handler.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.JobApi;

class JoblistPageCallback implements ApiClient.Callback {
	final JoblistActivity activity;

	JoblistPageCallback(JoblistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		if (this.activity.page == 1) {
			this.activity.jobs = JobApi.parseJobList(response);
			if (this.activity.requestHandler != null)
				this.activity.requestHandler.sendEmptyMessage(0);
		} else {
			this.activity.filteredJobs = JobApi.parseJobList(response);
			if (this.activity.uiHandler != null)
				this.activity.uiHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(String message) {
		// handled as an answer that can't be read; the page may be asked for again
		this.activity.needReload = true;
		onSuccess(null);
	}
}
