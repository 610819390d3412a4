/*
 * Parses a server page of history records from a JSON array and routes it by page number. Page 1
 * replaces records and refreshes the adapter and empty state directly. Later pages go into
 * cachedRecords, which HistoryHandler appends after message 0.
 */
package com.belneria.jianzhi;

import belneria.model.historymodel;
import belneria.callback.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryResponseCallback implements ApiClient.Callback {

    final HistoryActivity historyActivity;

    HistoryResponseCallback(HistoryActivity activity) {
        this.historyActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Each reply starts a new list, so page 1 drops the old rows and a later page holds only
        // its own rows.
        if (historyActivity.page == 1) {
            historyActivity.records = new ArrayList<>();
        } else {
            historyActivity.cachedRecords = new ArrayList<>();
        }
        // A malformed item ends the loop. Rows parsed before it are kept, and the refresh below
        // still runs.
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                historymodel recordmodel = new historymodel();
                recordmodel.setptjobid(object.getInt("id"));
                recordmodel.setlink(object.getString("gongzi"));
                recordmodel.settitle(object.getString("title"));
                recordmodel.setlasttime(object.getString("starttime"));
                recordmodel.settypes(object.getString("type"));
                recordmodel.settypes("其他");

                if (historyActivity.page == 1) {
                    historyActivity.records.add(recordmodel);
                } else {
                    historyActivity.cachedRecords.add(recordmodel);
                }
            }
        } catch (Exception e) {
            // Parsing error
        }
        if (historyActivity.page == 1) {
            historyActivity.adapter.setData(historyActivity.records, historyActivity.historyType);
            historyActivity.updateEmptyState();
        } else {
            historyActivity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(String msg) {
    }
}
