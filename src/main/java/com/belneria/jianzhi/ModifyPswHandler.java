/*
 * Handles ModifyPswActivity's results on the main thread. On code 200, message 0 reloads the
 * stored user, sets its password from the result and saves it to UserStore. It then sets the user
 * on the application and opens MainTabActivity. Message 1 finishes the screen with a success toast
 * when timeLeft is positive.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.ui.MyApplication;

class ModifyPswHandler extends Handler {
    final ModifyPswActivity activity;

    ModifyPswHandler(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Message 0 reports a password change. A null changeResult means the request failed.
                // Any code other than 200 shows the server message only.
                if (activity.changeResult == null) {
                    Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                } else if (activity.changeResult.getcode() != 200) {
                    Toast.makeText(activity.getApplicationContext(), activity.changeResult.getmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.changeResult.getmsg(), Toast.LENGTH_SHORT).show();
                    belneria.db.UserStore store = new belneria.db.UserStore(activity);
                    activity.user = store.loadUser();
                    // The stored password comes from the response's result field, not from the
                    // text typed into the form.
                    activity.user.setpassword(activity.changeResult.getresult());
                    // The user is saved locally before it is set on the application, so both hold
                    // the same updated object.
                    store.saveUser(activity.user);
                    ((MyApplication) activity.getApplication()).setUser(activity.user);
                    Intent intent = new Intent(activity, MainTabActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case 1:
                // A timeLeft of zero or below is treated as a failed request.
                if (activity.timeLeft > 0) {
                    Toast.makeText(activity.getApplicationContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
