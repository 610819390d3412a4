/*
 * Fetches the next job for the detail screen using the screen's current filters, page, city and
 * coordinates.
 */
package com.belneria.jianzhi;

import belneria.model.Ptjobmodel;
import belneria.network.JobApi;

class JobItemLoadThread extends Thread {
    final jobitemshow owner;

    JobItemLoadThread(jobitemshow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Ptjobmodel tempjob = JobApi.getNextJobs(owner.jobId, owner.title, owner.sort, owner.area, owner.size, owner.recommended, owner.lng, owner.lat, owner.page, owner.prefs.getCityId(), owner.listOrNear);
        // On success, the new job and its id replace the old ones before message 1 redraws the
        // screen. On null, message 4 reports the end of the list, and message 1 then redraws the
        // job already held.
        if (tempjob != null) {
            owner.jobId = tempjob.getid();
            owner.job = tempjob;
            owner.handler.sendEmptyMessage(1);
        } else {
            owner.handler.sendEmptyMessage(4);
            owner.handler.sendEmptyMessage(1);

        }
    }
}
