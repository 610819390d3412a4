/*
 * Copies ModifyActivity's profile form into its user, saves the user locally and on the
 * application, then starts SaveProfileThread to send it to the server. A toast stops the save if
 * the title exceeds 49 characters or any of title, nickname, name, mobile or self-introduction is
 * empty. Each switch maps left to 0 and right to 1.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

import belneria.ui.MyApplication;

class SaveProfileClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    SaveProfileClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sex is written before the checks below, so it changes on the user even when a later
        // check rejects the form.
        if (activity.sexSwitch.isLeftSelected()) {
            activity.user.setsex(0);
        } else {
            activity.user.setsex(1);
        }
        if (activity.titleEdit.getText().toString().length() > 49) {
            Toast.makeText(activity, "一句话求职长度超过限制", Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds a comma list of the positive free-time ids, skipping null and non-positive ones.
        // For example, [3, 0, 5] gives "3,5,", and the trailing comma is cut below.
        String freeTimeStr = "";
        for (Integer id : activity.freeTimeIds) {
            if (id != null && id > 0) {
                freeTimeStr += id + ",";
            }
        }
        // An empty string stays empty, so having no ids saves an empty free time.
        if (freeTimeStr.length() > 1) {
            freeTimeStr = freeTimeStr.substring(0, freeTimeStr.length() - 1);
        }
        String title = activity.titleEdit.getText().toString();
        String nickname = activity.nickView.getText().toString();
        String truename = activity.nameView.getText().toString();
        String mobile = activity.phoneView.getText().toString();
        String myself = activity.selfIntroView.getText().toString();
        if (title.length() == 0 || nickname.length() == 0 || truename.length() == 0
                || mobile.length() == 0 || myself.length() == 0) {
            Toast.makeText(activity, "请完善您的信息，如昵称，姓名，手机号，一句话求职，自我介绍等", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the user had no nickname before this save, the activity is marked as changed.
        if (activity.user.getnickname() == null || activity.user.getnickname().equals("")) {
            activity.changed = true;
        }
        activity.user.setxueli(activity.educationIndex);
        activity.user.setfreetime(freeTimeStr);
        activity.user.setworklevel(activity.workLevelIndex);
        activity.user.settitle(title);
        activity.user.setnickname(nickname);
        activity.user.settruename(truename);
        activity.user.setOicq(activity.qqView.getText().toString());
        activity.user.setMobile(mobile);
        activity.user.setMyself(myself);
        activity.user.setschool(activity.schoolView.getText().toString());
        activity.user.setemail(activity.emailView.getText().toString());
        // An empty or non-numeric height, such as "abc", is saved as 0.
        int height = 0;
        try {
            if (!activity.heightView.getText().toString().equals("")) {
                height = Integer.parseInt(activity.heightView.getText().toString());
            }
        } catch (Exception e) {
        }
        activity.user.setheight(height);
        if (activity.healthSwitch.isLeftSelected()) {
            activity.user.sethashealad(0);
        } else {
            activity.user.sethashealad(1);
        }
        if (activity.studentSwitch.isLeftSelected()) {
            activity.user.setisstudent(0);
        } else {
            activity.user.setisstudent(1);
        }
        activity.user.setbd(activity.birthdayView.getText().toString());
        // Local storage and the application user are updated before the network request, so they
        // hold the new values even if the server save fails.
        new belneria.db.UserStore(activity).saveUser(activity.user);
        ((MyApplication) activity.getApplication()).setUser(activity.user);
        new SaveProfileThread(this).start();
    }
}
