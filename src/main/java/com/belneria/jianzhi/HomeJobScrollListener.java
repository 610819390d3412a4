/*
 * Requests the next page of home jobs when scrolling stops with the last row visible, while
 * hasMore is set. Once hasMore is cleared, it shows a bottom toast and removes the footer instead.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class HomeJobScrollListener implements AbsListView.OnScrollListener {

    final HomeJobFragment homeJobFragment;

    HomeJobScrollListener(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No-op
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                if (homeJobFragment.hasMore) {
                    // Example: 20 jobs give page 3 and a load. 5 jobs give page 1, which the check
                    // below skips, so a short first page never loads more.
                    homeJobFragment.page = (homeJobFragment.jobList.size() / 10) + 1;
                    System.out.println(homeJobFragment.jobList.size() + "                   " + homeJobFragment.page);
                    if (homeJobFragment.page > 1) {
                        homeJobFragment.loadJobs();
                    }
                } else {
                    Toast.makeText(homeJobFragment.context.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT).show();
                    homeJobFragment.jobListView.removeFooterView(homeJobFragment.footer);
                }
            }
        }
    }
}
