/*
 * Opens the job detail screen for a tapped job row, sending the job id with scroll set to true,
 * along with the list's current category, area and sort mode.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JoblistItemClickListener implements AdapterView.OnItemClickListener {
	final JoblistActivity activity;

	JoblistItemClickListener(JoblistActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 5 jobs, only positions 0 to 4 build an intent, and a tap at position 5 does
		// nothing.
		if (position >= this.activity.jobs.size())
			return; // the footer below the last job
		Intent intent = new Intent();
		intent.putExtra("id",
				this.activity.jobs.get(position).getid());
		intent.putExtra("scroll", true);
		intent.putExtra("sort", JoblistActivity.categoryIndex);
		intent.putExtra("area", this.activity.areaId);
		intent.putExtra("listornear", JoblistActivity.sortMode);
		intent.setClass(this.activity.context, jobitemshow.class);
		this.activity.startActivity(intent);
	}
}
