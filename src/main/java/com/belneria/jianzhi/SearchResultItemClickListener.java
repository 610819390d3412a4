package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener that navigates to the job detail screen.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The footer below the last job opens nothing. The search keyword is sent as the detail
        // title.
        if (position >= activity.jobList.size()) return;
        intent.putExtra("id", activity.jobList.get(position).getid());
        intent.putExtra("title", activity.keyword);
        intent.putExtra("scroll", true);
        intent.setClass(activity, jobitemshow.class);
        activity.startActivity(intent);
    }
}
