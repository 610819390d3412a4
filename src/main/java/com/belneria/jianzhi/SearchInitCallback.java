/*
 * Parses the first search page with JobApi into jobList and sends message 0 so SearchResultHandler
 * builds the list on the main thread; an error sends nothing.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.JobApi;

/** Callback for the initial search result load. */
class SearchInitCallback implements ApiClient.Callback {
    final SearchResultActivity activity;

    SearchInitCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String results) {
        activity.jobList = JobApi.parseJobList(results);
        activity.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onError(String error) {
    }
}
