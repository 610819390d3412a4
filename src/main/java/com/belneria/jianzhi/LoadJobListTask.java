/*
 * Fetches nearby jobs with fixed arguments, appends them to the view's job list, refreshes the
 * adapter and ends the load-more state.
 */
package com.belneria.jianzhi;

import belneria.model.joblist;
import belneria.network.JobApi;

import java.util.List;

class LoadJobListTask implements Runnable{
	final TestListView view;
	LoadJobListTask(TestListView view){this.view = view;}
	@Override
	public void run() {
		List<joblist> newJobs = JobApi.getNearbyJobs(2, 0, 0, 0, 0.0F, 0.0F);
		// Appends rather than replaces, so jobs loaded earlier stay in the list.
		for (int i = 0; i < newJobs.size(); i++) {
			view.jobs.add(newJobs.get(i));
		}
		view.adapter.setJobs(view.jobs);
		view.adapter.notifyDataSetChanged();
		view.refreshView.onLoadMoreComplete();
	}
}
