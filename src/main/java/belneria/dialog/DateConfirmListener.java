/*
 * Handles the confirm button: passes the dialog's selected list to its listener, if one is set,
 * and then closes the dialog.
 */
package belneria.dialog;

import android.view.View;

class DateConfirmListener implements View.OnClickListener {

    final DateDialog dialog;

    DateConfirmListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            dialog.listener.onSelected(dialog.selected);
        }
        dialog.dismiss();
    }
}
