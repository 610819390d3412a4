package com.belneria.jianzhi;

import android.support.v4.view.ViewPager;

import com.jianzhiku.jianzhi.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity homeActivity;

    HomePageChangeListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // refreshCount is the index of the highlighted dot. Out-of-range pages and reselecting the
        // current page are ignored. Otherwise the new dot is pressed and the old one reset.
        if (arg0 >= 0 && arg0 <= homeActivity.pointViews.length - 1 && homeActivity.refreshCount != arg0) {
            homeActivity.pointViews[arg0].setImageResource(R.drawable.ic_point_pressed);
            homeActivity.pointViews[homeActivity.refreshCount].setImageResource(R.drawable.ic_point_normal);
            homeActivity.refreshCount = arg0;
        }
    }
}
