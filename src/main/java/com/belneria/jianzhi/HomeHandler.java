/*
 * Applies home screen updates for three message codes. Code 0 slides the banner pager to arg1, as
 * posted by HomeBannerThread. Code 2 attaches the pager adapter and the dot indicator. Code 3
 * shows reliableJobs, loaded by HomeJobLoadThread, in a list adapter.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

import belneria.adapter.ReliableJobAdapter;

class HomeHandler extends Handler {

    final HomeActivity homeActivity;

    HomeHandler(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (homeActivity.pager != null) {
                    try {
                        homeActivity.pager.setCurrentItem(msg.arg1, true);
                    } catch (Exception e) {
                        // Ignore paging error
                    }
                }
                break;
            case 2:
                homeActivity.pager.setAdapter(homeActivity.pagerAdapter);
                homeActivity.initIndicator();
                break;
            case 3:
                // A new adapter is built on each message instead of updating the old one.
                homeActivity.listAdapter = new ReliableJobAdapter(homeActivity.context, homeActivity.reliableJobs);
                homeActivity.wordsListView.setAdapter(homeActivity.listAdapter);
                break;
        }
    }
}
