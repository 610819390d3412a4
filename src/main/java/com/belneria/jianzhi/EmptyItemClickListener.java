/*
 * Item click listener for the comment list that does nothing, so taps on comment rows have no
 * effect.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Empty click listener for the comment list.
 */
class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final pinglunActivity activity;

    EmptyItemClickListener(pinglunActivity act) { activity = act; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
