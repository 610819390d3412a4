package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.JobApi;

class JoblistNewCallback implements ApiClient.Callback {
	final JoblistActivity activity;

	JoblistNewCallback(JoblistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		this.activity.filteredJobs = JobApi.parseJobList(response);
		if (this.activity.requestHandler != null)
			this.activity.requestHandler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String message) {
		// handled as an answer that can't be read: the list stays and the refresh ends
		onSuccess(null);
	}
}
