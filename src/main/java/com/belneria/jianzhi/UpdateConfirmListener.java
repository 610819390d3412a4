/*
 * Starts the update download on the main tab activity when the upgrade prompt is confirmed, then
 * closes the dialog.
 */
package com.belneria.jianzhi;

import android.app.Dialog;

import belneria.DialogAction;

class UpdateConfirmListener implements DialogAction {
    final OutdatedVersionPrompt prompt;

    UpdateConfirmListener(OutdatedVersionPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void accept(Dialog dialog) {
        // The activity is reached through the prompt's host handler.
        prompt.host.activity.downloadUpdate();
        dialog.dismiss();
    }
}
