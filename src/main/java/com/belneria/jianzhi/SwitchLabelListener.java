/*
 * Reacts to the school/address switch. Either side makes the school field focusable and focuses
 * it; only the label differs, with 学校： on the left and 住址： on the right.
 */
package com.belneria.jianzhi;

import belneria.ui.MySwitch;

class SwitchLabelListener implements MySwitch.SwitchListener {
    final ModifyActivity activity;

    SwitchLabelListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftSelected() {
        // Both focusable flags must be set before focus is requested, or Android ignores the
        // request.
        activity.schoolView.setFocusable(true);
        activity.schoolView.setFocusableInTouchMode(true);
        activity.schoolView.requestFocus();
        activity.schoolView.requestFocusFromTouch();
        activity.schoolAddrView.setText("学校：");
    }

    @Override
    public void onRightSelected() {
        activity.schoolView.setFocusable(true);
        activity.schoolView.setFocusableInTouchMode(true);
        activity.schoolView.requestFocus();
        activity.schoolView.requestFocusFromTouch();
        activity.schoolAddrView.setText("住址：");
    }
}
