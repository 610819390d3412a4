/*
 * Image delete listener with an empty onDelete, so a delete triggers nothing here.
 */
package com.belneria.jianzhi;

class NoOpActionCallback implements belneria.dialog.ImageDialog.ImageDeleteListener {
    final MissionStart activity;

    NoOpActionCallback(MissionStart activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
    }
}
