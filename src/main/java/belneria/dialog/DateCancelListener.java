/*
 * Closes the date dialog on the cancel button without calling its select listener.
 */
package belneria.dialog;

import android.view.View;

class DateCancelListener implements View.OnClickListener {

    final DateDialog dialog;

    DateCancelListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
