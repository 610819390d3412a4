/*
 * Opens ChoiceActivity as a list picker for work experience. It passes the title, the activity's
 * workYears as the "body" extra and type 2, and expects the answer under request code 22.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class ExperiencePickClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    ExperiencePickClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChoiceActivity.class);
        intent.putExtra("title", "请选择工作经验");
        intent.putExtra("body", activity.workYears);
        intent.putExtra("type", 2);
        activity.startActivityForResult(intent, 22);
    }
}
