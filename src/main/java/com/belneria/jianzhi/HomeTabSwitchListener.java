package com.belneria.jianzhi;

import belneria.ui.MyThreeSwitch;

class HomeTabSwitchListener implements MyThreeSwitch.OnSwitchListener {

    final HomeJobFragment homeJobFragment;

    HomeTabSwitchListener(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    /**
     * The tabs set jobTab to left 0, middle 1 and right 2, but pageSize to left 2, middle 0 and
     * right 1.
     */
    @Override
    public void onLeftClick() {
        MainTabActivity.jobTab = 0;
        System.out.println(MainTabActivity.jobTab);
        // Reloads only when the mode changes. A reload returns to page 1 (loadMode 1), re-enables
        // paging and resets the footer.
        if (homeJobFragment.pageSize != 2) {
            homeJobFragment.pageSize = 2;
            homeJobFragment.showLoading = true;
            homeJobFragment.loadMode = 1;
            homeJobFragment.dialog.reset();
            homeJobFragment.loadJobs();
        }
    }

    @Override
    public void onRightClick() {
        MainTabActivity.jobTab = 2;
        System.out.println(MainTabActivity.jobTab);
        if (homeJobFragment.pageSize != 1) {
            homeJobFragment.pageSize = 1;
            homeJobFragment.showLoading = true;
            homeJobFragment.loadMode = 1;
            homeJobFragment.dialog.reset();
            homeJobFragment.loadJobs();
        }
    }

    @Override
    public void onMiddleClick() {
        MainTabActivity.jobTab = 1;
        System.out.println(MainTabActivity.jobTab);
        if (homeJobFragment.pageSize != 0) {
            homeJobFragment.pageSize = 0;
            homeJobFragment.showLoading = true;
            homeJobFragment.dialog.reset();
            homeJobFragment.loadMode = 1;
            homeJobFragment.loadJobs();
        }
    }
}
