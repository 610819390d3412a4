/*
 * Opens ForgetPswActivity. Before that, if the activity has no user loaded, it takes the user held
 * by the application object. A user that is already present is kept as it is.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

import belneria.ui.MyApplication;

class ForgetPswClickListener implements View.OnClickListener {
    final ModifyPswActivity activity;

    ForgetPswClickListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication application = (MyApplication) activity.getApplication();
        if (activity.user == null) {
            activity.user = application.getuser();
        }
        Intent intent = new Intent(activity, ForgetPswActivity.class);
        activity.startActivity(intent);
    }
}
