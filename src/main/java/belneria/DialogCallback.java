/*
 * Callback that receives the Dialog it acts on, with the same shape as DialogAction.
 */
package belneria;

import android.app.Dialog;

public interface DialogCallback {
    void accept(Dialog dialog);
}
