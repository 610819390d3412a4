/*
 * Loads the next history page when scrolling stops with the last row visible. The page number is
 * derived from how many records are shown, so a short page stops further requests. History types 0
 * to 2 read the page from historyDao and post message 0 to HistoryHandler. Any other type calls
 * loadHistory, whose reply reaches HistoryResponseCallback.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;

class HistoryScrollListener implements AbsListView.OnScrollListener {

    final HistoryActivity historyActivity;

    HistoryScrollListener(HistoryActivity activity) {
        this.historyActivity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No-op
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                // At bottom of list
                int currentPage = historyActivity.records.size() / 10;
                // Example: 20 records give currentPage 2, so page 2 becomes 3 and loads. 15
                // records give 1, and 2 is not above page 2, so nothing loads.
                if (currentPage + 1 > historyActivity.page) {
                    historyActivity.page = currentPage + 1;

                    // historyType 0 means browse, 1 means call, 2 means message, and 4 means
                    // collect, whose pages come from the server and arrive through
                    // HistoryResponseCallback.
                    if (historyActivity.historyType == 0) {
                        historyActivity.cachedRecords = historyActivity.historyDao.getHistoryPage(historyActivity.page);
                    } else if (historyActivity.historyType == 1) {
                        historyActivity.cachedRecords = historyActivity.historyDao.getHistoryWithTelPage(historyActivity.page);
                    } else if (historyActivity.historyType == 2) {
                        historyActivity.cachedRecords = historyActivity.historyDao.getHistoryWithMsgPage(historyActivity.page);
                    } else {
                        historyActivity.loadHistory();
                        return;
                    }
                    historyActivity.handler.sendEmptyMessage(0);
                }
            }
        }
    }
}
