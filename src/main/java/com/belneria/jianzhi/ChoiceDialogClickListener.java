/*
 * Shows a date dialog preloaded with the activity's current free-time ids, and registers
 * ChoiceResultCallback to receive the ids the user chooses.
 */
package com.belneria.jianzhi;

import android.view.View;

class ChoiceDialogClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    ChoiceDialogClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        belneria.dialog.DateDialog dialog = new belneria.dialog.DateDialog(activity, activity.freeTimeIds);
        dialog.show();
        dialog.setListener(new ChoiceResultCallback(this));
    }
}
