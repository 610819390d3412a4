package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.JobApi;

/**
 * API callback for job detail page.
 */
class JobItemCallback implements ApiClient.Callback {
    final jobitemshow activity;

    JobItemCallback(jobitemshow act) { activity = act; }

    @Override
    public void onSuccess(String body) {
        // Stored before signalling, so whatever handles message 1 sees the parsed job.
        activity.job = JobApi.parseJob(body);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String message) {
        // handled as a job that couldn't be read: the dialog closes and the failure is shown
        activity.job = null;
        activity.handler.sendEmptyMessage(1);
    }
}
