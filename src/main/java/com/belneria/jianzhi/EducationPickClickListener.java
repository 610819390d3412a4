/*
 * Opens ChoiceActivity as a list picker for education level. It passes the title, the activity's
 * educationLevels as the "body" extra and type 1, and expects the answer under request code 11.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class EducationPickClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    EducationPickClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChoiceActivity.class);
        intent.putExtra("title", "请选择学历");
        intent.putExtra("body", activity.educationLevels);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 11);
    }
}
