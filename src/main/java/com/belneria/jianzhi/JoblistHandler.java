/*
 * Appends a page of filtered jobs to jobs and redraws them with the static sortMode, whatever the
 * message code. It always hides the loading indicator first. needReload allows another page only
 * when a full page of 20 arrived.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

class JoblistHandler extends Handler {

    final JoblistActivity joblistActivity;

    JoblistHandler(JoblistActivity activity) {
        this.joblistActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        joblistActivity.hideLoading();
        if (joblistActivity.jobAdapter != null && joblistActivity.jobs != null) {
            if (joblistActivity.filteredJobs != null && joblistActivity.filteredJobs.size() != 0) {
                for (int i = 0; i < joblistActivity.filteredJobs.size(); i++) {
                    joblistActivity.jobs.add(joblistActivity.filteredJobs.get(i));
                }
                joblistActivity.jobAdapter.setJobsWithMode(joblistActivity.jobs, JoblistActivity.sortMode);
                joblistActivity.needReload = true;
                // Example: 20 jobs leave needReload true; 12 set it false and show the end footer.
                if (joblistActivity.filteredJobs.size() < 20) {
                    joblistActivity.needReload = false;
                    joblistActivity.footer.showNoMore();
                }
            } else {
                joblistActivity.footer.showNoMore();
            }
        }
    }
}
