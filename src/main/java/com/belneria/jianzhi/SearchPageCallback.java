/*
 * Parses a further search page into moreJobs, reaching the activity through its owning scroll
 * listener, and sends message 1 so SearchResultHandler appends it on the main thread.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.network.JobApi;

/** Callback for loading additional search result pages. */
class SearchPageCallback implements ApiClient.Callback {
    final SearchScrollListener owner;

    SearchPageCallback(SearchScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String results) {
        owner.activity.moreJobs = JobApi.parseJobList(results);
        owner.activity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
    }
}
