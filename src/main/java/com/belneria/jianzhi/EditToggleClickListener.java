/*
 * Toggles the message list between browsing and editing. The edit view's own label holds the
 * state: it flips between 编辑 and 删除, and the adapter's checkboxes show only while it reads 删除.
 */
package com.belneria.jianzhi;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final MsgListActivity activity;

    EditToggleClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editView.getText().toString().equals("编辑")) {
            activity.editView.setText("删除");
            activity.msgAdapter.setShowCheckbox(true);
        } else {
            activity.editView.setText("编辑");
            activity.msgAdapter.setShowCheckbox(false);
        }
    }
}
