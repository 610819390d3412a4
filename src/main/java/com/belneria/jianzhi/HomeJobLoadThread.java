/*
 * Fetches reliable jobs for the city and user off the UI thread, then posts message 3 so
 * HomeHandler shows them.
 */
package com.belneria.jianzhi;

import belneria.network.JobRequests;

class HomeJobLoadThread extends Thread {

    final HomeActivity homeActivity;

    HomeJobLoadThread(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void run() {
        homeActivity.reliableJobs = JobRequests.getReliableJobs(homeActivity.cityId, homeActivity.userId);
        homeActivity.handler.sendEmptyMessage(3);
    }
}
