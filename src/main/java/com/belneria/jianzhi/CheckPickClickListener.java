/*
 * Opens CheckActivity with the user's current sort ids as the "sortids" extra, and expects the
 * answer under request code 0.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class CheckPickClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    CheckPickClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CheckActivity.class);
        intent.putExtra("sortids", activity.user.getsortids());
        activity.startActivityForResult(intent, 0);
    }
}
