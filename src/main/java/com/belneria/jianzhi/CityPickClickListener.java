/*
 * Opens CityActivity with the "type" extra set to "userchangecity", and expects the picked city
 * under request code 998.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class CityPickClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    CityPickClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra("type", "userchangecity");
        activity.startActivityForResult(intent, 998);
    }
}
