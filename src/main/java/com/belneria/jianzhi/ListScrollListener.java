/*
 * Loads the next page of jobs when the list comes to rest at its last row. The page index is
 * derived from the number of jobs already loaded.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ApplyListActivity activity;

    ListScrollListener(ApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            && view.getLastVisiblePosition() == view.getCount() - 1
            && activity.hasMore) {
            // hasMore is cleared before anything else, so repeated idle events at the bottom
            // cannot start a second load. It stays false in both branches.
            activity.hasMore = false;
            // Pages hold 20 jobs. For example, 40 loaded jobs gives page 2 and 19 jobs gives page
            // 0.
            activity.pageIndex = activity.jobs.size() / 20;

            // Only pages 1 to 50 are fetched. Page 0, meaning fewer than 20 jobs, or a page past
            // 50 shows the "reached the bottom" toast instead.
            if (activity.pageIndex <= 50 && activity.pageIndex > 0) {
                new PageLoadThread(this).start();
                activity.hasMore = false;
            } else {
                Toast.makeText(activity.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
