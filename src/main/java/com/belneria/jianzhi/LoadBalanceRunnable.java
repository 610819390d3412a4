/*
 * Fetches the merchant's balance and money from the server, writes both onto the activity's user,
 * and saves that user on the application object. It then sends message 3, which is the code
 * BalanceHandler uses to redraw the balance.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;
import belneria.network.UserApi;
import belneria.ui.MyApplication;

class LoadBalanceRunnable implements Runnable {
    final MerchantsHomeActivity activity;

    LoadBalanceRunnable(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        tclass.balanceandmoney result = UserApi.getBalanceAndMoney(activity.user.getuid());
        // A null result leaves the user unchanged and sends no message.
        if (result != null) {
            activity.user.setbalance(result.getbalance());
            activity.user.setusermoney(result.getmoney());
            MyApplication.getInstance().setUser(activity.user);
            activity.handler.sendEmptyMessage(3);
        }
    }
}
