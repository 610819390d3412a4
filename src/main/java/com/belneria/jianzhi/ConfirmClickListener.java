/*
 * Returns the adapter's selected ids to the caller in the theids extra under result code 9, then
 * closes CheckActivity.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Click listener that returns the checked ids to the caller.
 */
class ConfirmClickListener implements View.OnClickListener {
    final CheckActivity activity;

    ConfirmClickListener(CheckActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CheckActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs adapter.selected to be an ArrayList at runtime; anything else throws
        // ClassCastException.
        bundle.putIntegerArrayList("theids", (ArrayList<Integer>) activity.adapter.selected);
        intent.putExtras(bundle);
        activity.setResult(9, intent);
        activity.finish();
    }
}
