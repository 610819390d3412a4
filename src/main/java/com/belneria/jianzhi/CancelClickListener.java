/*
 * Closes the password change screen when its cancel control is tapped, by finishing the activity.
 */
package com.belneria.jianzhi;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ModifyPswActivity activity;

    CancelClickListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
