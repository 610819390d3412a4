/*
 * Loads the next page when the list stops with its last row visible and needReload is set. The
 * flag is cleared first, so one stop makes one request until a callback or the sort switch sets it
 * again.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class JoblistScrollListener implements AbsListView.OnScrollListener {
	final JoblistActivity activity;

	JoblistScrollListener(JoblistActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (view.getLastVisiblePosition() == view.getCount() - 1)
				&& (this.activity.needReload)) {
			this.activity.needReload = false;
			// The page is derived from the loaded count at 20 per page. For example, 40 jobs give
			// page 2, which is raised to 3 below. Fewer than 20 jobs give 0, and 1020 or more give
			// over 50; both show the bottom toast and load nothing.
			this.activity.page = (this.activity.jobs.size() / 20);
			if ((this.activity.page > 50) || (this.activity.page <= 0)) {
				Toast.makeText(this.activity.context.getApplicationContext(),
						"已到底部", Toast.LENGTH_SHORT).show();
				return;
			}
			this.activity.page++;
			if (JoblistActivity.sortMode == 0)
				this.activity.loadJobs("Default");
			else if (JoblistActivity.sortMode == 1)
				this.activity.loadJobs("Newest");
			else
				this.activity.loadJobs("Near");
		}
	}
}
