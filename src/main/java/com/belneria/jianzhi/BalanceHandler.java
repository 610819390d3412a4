package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the merchant's balance text on message 3, using the money value held on the activity's
 * user.
 */
class BalanceHandler extends Handler {
    final MerchantsHomeActivity activity;

    BalanceHandler(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // The amount is stored in hundredths, so 1234 shows as "12.34" and 1200 as "12.0".
                activity.moneyText.setText(activity.user.getusermoney() / 100f + "");
                break;
        }
    }
}
