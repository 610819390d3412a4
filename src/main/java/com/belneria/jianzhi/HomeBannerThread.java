package com.belneria.jianzhi;

import android.os.Message;

class HomeBannerThread extends Thread {

    final HomeActivity homeActivity;

    HomeBannerThread(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void run() {
        // Stops only after bannerRunning is cleared and the current sleep ends. The index wraps 3 → 4
        // → 0, covering four pages.
        while (homeActivity.bannerRunning) {
            Message msg = new Message();
            homeActivity.pageIndex++;
            if (homeActivity.pageIndex > 3) {
                homeActivity.pageIndex = 0;
            }
            msg.arg1 = homeActivity.pageIndex;
            msg.what = 0;
            try {
                // The page is chosen before the 6 s wait, so the first move comes 6 s after start.
                Thread.sleep(6000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            homeActivity.handler.sendMessage(msg);
        }
    }
}
