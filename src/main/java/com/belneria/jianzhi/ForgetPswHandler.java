package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.db.UserStore;
import belneria.model.usermodel;
import belneria.ui.MyApplication;

/**
 * Message handler for forget password.
 * Handles UI updates for verification and reset operations.
 */
class ForgetPswHandler extends Handler {

    final ForgetPswActivity forgetPswActivity;

    ForgetPswHandler(ForgetPswActivity activity) {
        this.forgetPswActivity = activity;
    }

    /**
     * Only two message codes are handled. 0 reports the SMS verification and 1 reports the
     * password reset. Both read msgCode, which a worker sets before sending the message.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: // Verification response
                // A null msgCode means the request produced no response, so it is shown as a
                // network problem.
                if (forgetPswActivity.msgCode != null) {
                    // Code 200 means success. A successful verification shows nothing; only
                    // failures show the server message.
                    if (forgetPswActivity.msgCode.getcode() != 200) {
                        Toast.makeText(forgetPswActivity.getApplicationContext(),
                                forgetPswActivity.msgCode.getmsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(forgetPswActivity.getApplicationContext(), "请检查网络", Toast.LENGTH_LONG).show();
                }
                break;

            case 1: // Reset password response
                if (forgetPswActivity.msgCode != null) {
                    if (forgetPswActivity.msgCode.getcode() != 200) {
                        Toast.makeText(forgetPswActivity.getApplicationContext(),
                                forgetPswActivity.msgCode.getmsg(), Toast.LENGTH_LONG).show();
                    } else {
                        UserStore userStore = new UserStore(forgetPswActivity);
                        usermodel user = userStore.loadUser();
                        // newPassword holds the typed password here, because ForgetPswResetThread
                        // (or, on the SMS SDK path, the submit click) stores it there before the
                        // request. The stored user is then saved and also set on the application.
                        user.setpassword(forgetPswActivity.newPassword);
                        userStore.saveUser(user);
                        ((MyApplication) forgetPswActivity.getApplication()).setUser(user);
                        Toast.makeText(forgetPswActivity.getApplicationContext(), "找回密码成功", Toast.LENGTH_LONG).show();
                        forgetPswActivity.startActivity(new Intent(forgetPswActivity, MainTabActivity.class));
                    }
                } else {
                    Toast.makeText(forgetPswActivity.getApplicationContext(), "请检查网络", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
