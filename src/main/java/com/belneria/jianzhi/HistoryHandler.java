/*
 * Appends a page of history records held in cachedRecords to the shown list and marks the end of
 * paging. HistoryScrollListener (from the local store) and HistoryResponseCallback (from the
 * server) fill cachedRecords, then post message 0.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

class HistoryHandler extends Handler {

    final HistoryActivity historyActivity;

    HistoryHandler(HistoryActivity activity) {
        this.historyActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Nothing happens until a first page has created records and the adapter exists.
                if (historyActivity.adapter != null && historyActivity.records != null) {
                    if (historyActivity.cachedRecords != null && historyActivity.cachedRecords.size() != 0) {
                        for (int i = 0; i < historyActivity.cachedRecords.size(); i++) {
                            historyActivity.records.add(historyActivity.cachedRecords.get(i));
                        }
                        historyActivity.adapter.setData(historyActivity.records, historyActivity.historyType);
                        // If less than 10 items, mark as last page
                        if (historyActivity.cachedRecords.size() < 10) {
                            historyActivity.footer.showNoMore();
                        }
                    } else {
                        // An empty or missing page also ends paging, without changing the list.
                        historyActivity.footer.showNoMore();
                    }
                }
                break;
        }
    }
}
