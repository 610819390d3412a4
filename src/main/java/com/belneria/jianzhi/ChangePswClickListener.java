/*
 * Checks the password change form on the UI thread and then passes the network request to
 * ChangePswThread. The new password must be longer than four characters and match the
 * confirmation. A user with a non-empty email must also load from UserStore. Each failed check
 * shows a toast and stops.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

class ChangePswClickListener implements View.OnClickListener {
    final ModifyPswActivity activity;

    ChangePswClickListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPswView.getText().toString();
        String confirmPsw;
        String newPsw = activity.newPswView.getText().toString();
        confirmPsw = activity.confirmPswView.getText().toString();
        // A four-character password such as "abcd" is rejected, while five characters pass.
        if (newPsw.length() <= 4) {
            Toast.makeText(activity.getApplicationContext(), "密码应大于4位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPsw.equals(confirmPsw)) {
            Toast.makeText(activity.getApplicationContext(), "新密码和重复密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        belneria.db.UserStore store = new belneria.db.UserStore(activity);
        activity.user = store.loadUser();
        if (activity.user == null || activity.user.getuseremail() == null || activity.user.getuseremail().equals("")) {
            Toast.makeText(activity.getApplicationContext(), "不存在账号，无法修改密码", Toast.LENGTH_SHORT).show();
            return;
        }
        new ChangePswThread(this).start();
    }
}
