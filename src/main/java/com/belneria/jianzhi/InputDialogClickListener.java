/*
 * Opens a text input dialog for the birthday field, prefilled with the current birthday text when
 * that text is not empty.
 */
package com.belneria.jianzhi;

import android.view.View;

class InputDialogClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    InputDialogClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        belneria.ui.TextInputDialog dialog = new belneria.ui.TextInputDialog(activity);
        dialog.setListener(new InputResultCallback(this));
        // Any exception while reading or prefilling is swallowed, so the dialog still opens, just
        // empty.
        try {
            String text = activity.birthdayView.getText().toString();
            if (!text.isEmpty()) {
                dialog.setText(text);
            }
        } catch (Exception e) {
        }
        dialog.show();
    }
}
