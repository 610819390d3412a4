/*
 * Requests the next search page when scrolling stops on the last row. The page is worked out from
 * how many jobs are loaded, and hasMore acts as a one-request-at-a-time lock that
 * SearchResultHandler sets again when a page arrives.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

import belneria.network.JobApi;

/**
 * Loads additional search result pages as the user scrolls to the bottom.
 */
class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchResultActivity activity;

    SearchScrollListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!activity.hasMore) return;
            // Clearing hasMore before the request keeps a second scroll from sending a duplicate
            // while this one is pending.
            activity.hasMore = false;
            // With 20 jobs page is 1 and page 2 is requested; page 0 (under 20 jobs) or above 50
            // only shows the bottom toast and leaves hasMore false.
            activity.page = activity.jobList.size() / 20;
            if (activity.page > 50 || activity.page <= 0) {
                Toast.makeText(activity.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT).show();
            } else {
                int nextPage = activity.page + 1;
                JobApi.requestJobListByFilter("Search", nextPage, 0, 0, activity.cityId,
                        activity.latitude, activity.longitude, 0, 0, activity.keyword, new SearchPageCallback(this));
                activity.hasMore = false;
            }
        }
    }
}
