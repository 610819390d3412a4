/*
 * Turns a tap in ChoiceActivity's list into an activity result. The tapped label and its position
 * go back to the caller under the result code that matches the activity's type, and then the
 * activity closes.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for ChoiceActivity items - returns selection result.
 */
class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceActivity activity;

    ChoiceItemClickListener(ChoiceActivity act) { activity = act; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Each type from 1 to 5 maps to a result code made of that digit twice, so type 3 returns
        // 33. Any other type puts no extras and sets no result before finish.
        switch (activity.type) {
            case 1:
                // position indexes items directly, so the list must show items in the same order
                // as the array.
                intent.putExtra("name", activity.items[position]);
                intent.putExtra("index", position);
                activity.setResult(11, intent);
                break;
            case 2:
                intent.putExtra("name", activity.items[position]);
                intent.putExtra("index", position);
                activity.setResult(22, intent);
                break;
            case 3:
                intent.putExtra("name", activity.items[position]);
                intent.putExtra("index", position);
                activity.setResult(33, intent);
                break;
            case 4:
                intent.putExtra("name", activity.items[position]);
                intent.putExtra("index", position);
                activity.setResult(44, intent);
                break;
            case 5:
                intent.putExtra("name", activity.items[position]);
                intent.putExtra("index", position);
                activity.setResult(55, intent);
                break;
        }
        activity.finish();
    }
}
