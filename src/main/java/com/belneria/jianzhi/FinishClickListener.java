/*
 * Closes the profile edit screen by finishing ModifyActivity; no result is set by this path.
 */
package com.belneria.jianzhi;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    FinishClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
