/*
 * Callback that receives its dialog; CallConfirmAction implements it to confirm a phone call.
 */
package belneria;

import android.app.Dialog;

/**
 * 用于处理具体事务的接口
 *
 */
public interface DialogAction {
    void accept(Dialog dialog);
}
