/*
 * Finishes the held ApplyListActivity when the view this listener is set on is clicked, closing
 * that screen.
 */
package com.belneria.jianzhi;

import android.view.View;

class ApplyListBackListener implements View.OnClickListener {

    final ApplyListActivity applyListActivity;

    ApplyListBackListener(ApplyListActivity activity) {
        this.applyListActivity = activity;
    }

    @Override
    public void onClick(View v) {
        applyListActivity.finish();
    }
}
