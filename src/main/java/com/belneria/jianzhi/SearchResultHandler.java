/*
 * Applies search replies that the page callbacks stored on the activity. Message 0 builds the
 * adapter from the first page, and message 1 appends a later page and updates the paging state
 * that SearchScrollListener reads.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.JobCardAdapter;

/**
 * Handles UI updates for search results and pagination.
 */
class SearchResultHandler extends Handler {
    final SearchResultActivity activity;

    SearchResultHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.jobList != null && activity.jobList.size() != 0) {
                    // A full first page of exactly 20 adds the footer because more may follow; a
                    // shorter first page gets no footer.
                    if (activity.jobList.size() == 20) {
                        activity.listView.addFooterView(activity.footer);
                    }
                    activity.jobAdapter = new JobCardAdapter(activity, activity.jobList);
                    activity.listView.setAdapter(activity.jobAdapter);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (activity.moreJobs != null && activity.moreJobs.size() != 0) {
                    // New jobs are appended to jobList itself, whose size SearchScrollListener
                    // divides by 20 to work out the page.
                    for (int i = 0; i < activity.moreJobs.size(); i++) {
                        activity.jobList.add(activity.moreJobs.get(i));
                    }
                    if (activity.jobAdapter != null) {
                        activity.jobAdapter.setJobs(activity.jobList);
                    }
                    // page holds the count loaded before the request, so with 40 jobs it was 2 and
                    // the toast shows page 3.
                    int showPage = activity.page + 1;
                    Toast.makeText(activity.getApplicationContext(), "第" + showPage + "页", Toast.LENGTH_SHORT).show();
                    // hasMore is set again because the scroll listener cleared it when sending the
                    // request; a page under 20 clears it and shows the no-more footer.
                    activity.hasMore = true;
                    if (activity.moreJobs.size() < 20) {
                        activity.hasMore = false;
                        activity.footer.showNoMore();
                    }
                } else {
                    // An empty or unparsed page leaves hasMore false, so further scrolling sends
                    // no requests.
                    Toast.makeText(activity.getApplicationContext(), "没有更多的数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
