/*
 * Writes the text entered in the input dialog into ModifyActivity's birthday view.
 */
package com.belneria.jianzhi;

class InputResultCallback implements belneria.ui.TextInputDialog.TextInputListener {
    final InputDialogClickListener listener;

    InputResultCallback(InputDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextEntered(String text) {
        listener.activity.birthdayView.setText(text);
    }
}
