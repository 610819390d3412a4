/*
 * Updates the job list of HomeJobFragment for two messages. Code 0 shows the first page in
 * jobList, as parsed by HomeJobListCallback, in a new adapter. Code 1 appends cachedJobs, as
 * parsed by HomeJobRecommendCallback, to the existing adapter. A page of fewer than 10 items is
 * treated as the last.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.ThirdListAdapter;

class HomeJobFragmentHandler extends Handler {

    final HomeJobFragment homeJobFragment;

    HomeJobFragmentHandler(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Example: 7 jobs show the toast and drop the footer. With 10 or more, the footer
                // is added back only if none is attached.
                if (homeJobFragment.jobList.size() < 10) {
                    Toast.makeText(homeJobFragment.context, "没有更多数据", Toast.LENGTH_SHORT).show();
                    homeJobFragment.jobListView.removeFooterView(homeJobFragment.footer);
                } else if (homeJobFragment.jobListView.getFooterViewsCount() == 0) {
                    homeJobFragment.jobListView.addFooterView(homeJobFragment.footer);
                }
                homeJobFragment.jobAdapter = new ThirdListAdapter(homeJobFragment.jobList, homeJobFragment.context);
                homeJobFragment.jobListView.setAdapter(homeJobFragment.jobAdapter);
                break;
            case 1:
                // Without an adapter from a first load, the extra page is dropped.
                if (homeJobFragment.jobAdapter != null) {
                    if (homeJobFragment.cachedJobs.size() < 10) {
                        Toast.makeText(homeJobFragment.context, "没有更多数据", Toast.LENGTH_SHORT).show();
                        // Clearing hasMore stops HomeJobScrollListener from requesting more.
                        homeJobFragment.hasMore = false;
                        homeJobFragment.footer.showNoMore();
                    }
                    homeJobFragment.jobList.addAll(homeJobFragment.cachedJobs);
                    homeJobFragment.jobAdapter.setItems(homeJobFragment.jobList);
                }
                break;
        }
    }
}
