/*
 * Click listener that finishes ChoiceActivity and sets no result of its own.
 */
package com.belneria.jianzhi;

import android.view.View;

/**
 * Click listener that closes ChoiceActivity.
 */
class ChoiceBackClickListener implements View.OnClickListener {
    final ChoiceActivity activity;

    ChoiceBackClickListener(ChoiceActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
