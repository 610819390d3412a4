/*
 * Validates the amount typed in the recharge dialog and starts an Alipay payment for it. It then
 * schedules the activity's refresh task to run two seconds later.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.widget.Toast;

import belneria.dialog.InputDialog;
import belneria.util.CheckInController;

class RechargeDialogListener implements InputDialog.InputListener {
    final MerchantsHomeActivity activity;

    RechargeDialogListener(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String first, String second) {
        float amount = 0f;
        try {
            // Text that cannot be parsed leaves amount at 0, which the check below treats as
            // invalid.
            amount = Float.parseFloat(first);
        } catch (Exception e) { }

        // Zero and negative amounts keep the dialog open and show an "invalid amount" toast, so
        // the user can correct the input.
        if (amount <= 0f) {
            Toast.makeText(activity.context, "充值金额格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            CheckInController checkIn = new CheckInController(activity.context);
            checkIn.payWithAlipay(amount);
            // The refresh is delayed 2000 ms after the payment starts, so the balance is read
            // again afterwards.
            activity.handler.postDelayed(activity.refreshTask, 2000);
        }
    }
}
