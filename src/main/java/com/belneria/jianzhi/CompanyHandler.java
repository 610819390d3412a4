package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler for the company list UI.
 */
class CompanyHandler extends Handler {
    final CheckCompanyActivity activity;

    CompanyHandler(CheckCompanyActivity act) { activity = act; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // First page loaded
                activity.dismissProgress();
                // Message 0 expects CompanyDataCallback to have already replaced companies with
                // the first page.
                activity.adapter.notifyDataSetChanged();
                activity.listView.setAdapter(activity.adapter);
                break;
            case 1: // Next page loaded
                // Message 1 appends loadedCompanies onto companies, which the adapter reads
                // directly.
                for (CheckCompanyActivity.CompanyItem item : activity.loadedCompanies) {
                    activity.companies.add(item);
                }
                // A full page may have a next one; CompanyScrollListener cleared the flag.
                activity.hasMore = activity.loadedCompanies.size() >= 20;
                activity.adapter.notifyDataSetChanged();
                int first = activity.listView.getFirstVisiblePosition();
                activity.listView.setAdapter(activity.adapter);
                // setAdapter scrolls back to the top; stay at the rows the user was reading
                activity.listView.setSelection(first);
                break;
        }
    }
}
