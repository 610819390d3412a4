/*
 * Switches from registration to the login screen, passing the user type as a "type" extra, and
 * finishes the registration activity.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

/**
 * Listener for the "login" link that navigates to LoginActivity.
 */
class LoginLinkListener implements View.OnClickListener {
    final RegistActivity activity;

    LoginLinkListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Any user type other than 1 or 2 opens LoginActivity with no type extra.
        if (activity.userType == 1) {
            intent.putExtra("type", "user");
        }
        if (activity.userType == 2) {
            intent.putExtra("type", "company");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
