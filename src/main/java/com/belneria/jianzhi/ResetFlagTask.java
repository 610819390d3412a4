/*
 * Timer task that clears MainTabActivity's static backPressed flag when it fires.
 */
package com.belneria.jianzhi;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainTabActivity activity;

    ResetFlagTask(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainTabActivity.backPressed = false;
    }
}
