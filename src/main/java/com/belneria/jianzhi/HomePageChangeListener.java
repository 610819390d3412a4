package com.belneria.jianzhi;

import android.support.v4.view.ViewPager;

import com.jianzhiku.jianzhi.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity homeActivity;

    HomePageChangeListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPoint is the index of the highlighted dot. Out-of-range pages and reselecting the
        // current page are ignored. Otherwise the new dot is pressed and the old one reset.
        if (position >= 0 && position <= homeActivity.pointViews.length - 1 && homeActivity.currentPoint != position) {
            homeActivity.pointViews[position].setImageResource(R.drawable.ic_point_pressed);
            homeActivity.pointViews[homeActivity.currentPoint].setImageResource(R.drawable.ic_point_normal);
            homeActivity.currentPoint = position;
        }
    }
}
