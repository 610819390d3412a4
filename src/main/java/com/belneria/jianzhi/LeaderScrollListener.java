/*
 * Requests the next page of leaders when scrolling stops on the last row, using the activity's
 * page counter and hasMore flag to avoid repeats.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;

/**
 * Scroll listener for loading more leaders when reaching the bottom.
 */
class LeaderScrollListener implements AbsListView.OnScrollListener {
    final ReliableLeaderActivity activity;

    LeaderScrollListener(ReliableLeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) return;
        int lastVisible = view.getLastVisiblePosition();
        int totalCount = view.getCount();
        if (lastVisible != totalCount - 1) return;
        // With 20 per page, 40 loaded leaders give currentPage 2; the request runs only if page is
        // below 3 and hasMore is set, and then page becomes 3.
        int currentPage = activity.leaders.size() / 20;
        if (currentPage + 1 <= activity.page || !activity.hasMore) return;
        activity.page = currentPage + 1;
        activity.loadMoreLeaders();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
