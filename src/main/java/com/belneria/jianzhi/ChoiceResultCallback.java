/*
 * Receives the ids chosen in the date dialog, stores them as the activity's free-time ids, and
 * shows them in the free-time view as formatted by IdListFormatter.
 */
package com.belneria.jianzhi;

import java.util.List;

class ChoiceResultCallback implements belneria.dialog.DateDialog.SelectListener {
    final ChoiceDialogClickListener listener;

    ChoiceResultCallback(ChoiceDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(List<Integer> selectedIds) {
        listener.activity.freeTimeIds = selectedIds;
        listener.activity.freeTimeView.setText(belneria.push.IdListFormatter.format(listener.activity.freeTimeIds));
    }
}
