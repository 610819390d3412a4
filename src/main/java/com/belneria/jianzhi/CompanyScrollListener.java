/*
 * Requests the next company page when scrolling stops on the last row while hasMore is set.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;

class CompanyScrollListener implements AbsListView.OnScrollListener {
    final CheckCompanyActivity activity;

    CompanyScrollListener(CheckCompanyActivity act) { activity = act; }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && activity.hasMore) {
            // The flag is cleared at once so that repeated idle events cannot start a second
            // request.
            activity.hasMore = false;
            int loaded = activity.companies.size();
            // The page number comes from the rows held: 40 rows gives 2, and page 3 is then
            // requested.
            activity.page = loaded / 20;
            if (activity.page > 50 || activity.page <= 0) return;
            activity.page++;
            activity.loadCompanies();
        }
    }
}
