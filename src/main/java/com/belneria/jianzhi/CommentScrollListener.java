package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

/**
 * Scroll listener for the comment list pagination.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final pinglunActivity activity;

    CommentScrollListener(pinglunActivity act) { activity = act; }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // no-op
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops on the last row and more pages are expected.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && activity.hasMore) {
            // Cleared first so another idle event can't start a second load; CommentHandler sets
            // it again.
            activity.hasMore = false;
            int commentSize = activity.comments.size();
            // 20 rows per page: 40 comments give pageIndex 2, so page 3 is requested.
            activity.pageIndex = commentSize / 20;
            if (activity.pageIndex > 10 || activity.pageIndex <= 0) {
                Toast.makeText(activity.getApplicationContext(), "\u5df2\u5230\u5e95\u90e8", Toast.LENGTH_SHORT).show();
            } else {
                new LoadNextPageThread(this).start();
            }
        }
    }
}
