/*
 * Closes the message list screen when its back control is tapped, by finishing the activity.
 */
package com.belneria.jianzhi;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MsgListActivity activity;

    BackClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
