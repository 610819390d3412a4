/*
 * Dialog action that cancels the given dialog first and then finishes the owning MissionStart
 * activity.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

class DialogFinishCallback implements belneria.DialogAction {
    final MissionStart activity;

    DialogFinishCallback(MissionStart activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Dialog dialog) {
        dialog.cancel();
        activity.finish();
    }
}
