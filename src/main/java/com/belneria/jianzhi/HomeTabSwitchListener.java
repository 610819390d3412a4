package com.belneria.jianzhi;

import belneria.ui.MyThreeSwitch;

class HomeTabSwitchListener implements MyThreeSwitch.OnSwitchListener {

    final HomeJobFragment homeJobFragment;

    HomeTabSwitchListener(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    /**
     * The tabs set jobTab to left 0, middle 1 and right 2, but taskType to left 2, middle 0 and
     * right 1.
     */
    @Override
    public void onLeftClick() {
        MainTabActivity.jobTab = 0;
        System.out.println(MainTabActivity.jobTab);
        // Reloads only when the mode changes. A reload returns to page 1, re-enables
        // paging and resets the footer.
        if (homeJobFragment.taskType != 2) {
            homeJobFragment.taskType = 2;
            homeJobFragment.hasMore = true;
            homeJobFragment.page = 1;
            homeJobFragment.footer.reset();
            homeJobFragment.loadJobs();
        }
    }

    @Override
    public void onRightClick() {
        MainTabActivity.jobTab = 2;
        System.out.println(MainTabActivity.jobTab);
        if (homeJobFragment.taskType != 1) {
            homeJobFragment.taskType = 1;
            homeJobFragment.hasMore = true;
            homeJobFragment.page = 1;
            homeJobFragment.footer.reset();
            homeJobFragment.loadJobs();
        }
    }

    @Override
    public void onMiddleClick() {
        MainTabActivity.jobTab = 1;
        System.out.println(MainTabActivity.jobTab);
        if (homeJobFragment.taskType != 0) {
            homeJobFragment.taskType = 0;
            homeJobFragment.hasMore = true;
            homeJobFragment.footer.reset();
            homeJobFragment.page = 1;
            homeJobFragment.loadJobs();
        }
    }
}
