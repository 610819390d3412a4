/*
 * Jumps from a home category tap to the job list tab for that category. A live JoblistActivity
 * gets the id and name at once; otherwise only the id goes into the static categoryIndex. Taps do
 * nothing while MainTabActivity.instance is null.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.AdapterView;

class HomeCategoryClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity homeActivity;

    HomeCategoryClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (MainTabActivity.instance != null) {
            MainTabActivity.instance.showJobListTab();
            if (JoblistActivity.instance != null) {
                JoblistActivity.instance.setCategory(homeActivity.sortIds[position].intValue(), homeActivity.sortNames[position]);
            } else {
                JoblistActivity.categoryIndex = homeActivity.sortIds[position];
            }
        }
    }
}
