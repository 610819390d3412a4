/*
 * Runs after the first update dialog is accepted. If the installed version is at or below the
 * server's minimum, it shows a stronger upgrade prompt whose left button starts the update
 * download.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogCallback;
import belneria.dialog.MessageDialog;

class OutdatedVersionPrompt implements DialogCallback {
    final MainTabHandler host;

    OutdatedVersionPrompt(MainTabHandler host) {
        this.host = host;
    }

    @Override
    public void accept(Dialog dialog) {
        dialog.dismiss();
        // For example, a minimum of 10 with an installed code of 10 shows the prompt, while an
        // installed code of 11 does not.
        if (host.activity.versionInfo.getminversion() >= host.activity.currentVersionCode) {
            MessageDialog msgDialog = new MessageDialog(MainTabActivity.instance);
            msgDialog.setTitleAndBody("提示", "您的版本太老了，再不更新将会影响您的使用！请问是否更新?");
            // Only the left "upgrade now" button gets a listener here. No listener is set for the
            // refusal button.
            msgDialog.setButtonTexts("立即升级", "打死也不升");
            msgDialog.setLeftListener(new UpdateConfirmListener(this));
            msgDialog.show();
        }
    }
}
