/*
 * Turns the job list screen's load results into UI updates on the main thread, chosen by msg.what.
 * Message 0 shows the first load in a new JobCardAdapter. Message 1 merges a refresh result from
 * filteredJobs into jobs, then schedules JoblistDelayedUpdate. Message 2 hands jobs to the
 * existing adapter with the current sort mode. All state lives on JoblistActivity, which this
 * handler reads and writes.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.JobCardAdapter;
import belneria.model.joblist;

class JoblistRequestHandler extends Handler {
	final JoblistActivity activity;

	JoblistRequestHandler(JoblistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.refreshTip = "";
			if (activity.jobs != null && activity.jobs.size() > 0 && activity.filteredJobs != null) {
				// put newly fetched jobs that are not yet in the list at its top
				joblist first = activity.jobs.get(0);
				// off is the position of the current head job inside the fresh result, so the
				// entries before it are new; for example, off 3 means filteredJobs 0 to 2 are new.
				int off = activity.indexOfJob(activity.filteredJobs, first);
				if (off > -1) {
					if (off == 0)
						activity.refreshTip = "当前已是最新数据";
					else {
						activity.refreshTip = "获取到" + off + "条数据";
						// Walking backwards while inserting at index 0 keeps the new entries in
						// fetched order: with off 3, index 2 goes in first, then 1, and 0 ends on
						// top.
						for (int i = off - 1; i >= 0; i--)
							activity.jobs.add(0, activity.filteredJobs.get(i));
					}
				} else {
					// The head job is not in the fresh result, so every fetched job is prepended
					// and the old jobs stay below them.
					int num = activity.filteredJobs.size();
					if (num > 0) {
						activity.refreshTip = "获取到" + num + "条数据";
						for (int i = num - 1; i >= 0; i--)
							activity.jobs.add(0, activity.filteredJobs.get(i));
					} else {
						activity.refreshTip = "当前已是最新数据";
					}
				}
			} else {
				// With no existing list, a null result means the request failed; the refresh is
				// ended here and the delayed update is not posted.
				if (activity.filteredJobs == null) {
					Toast.makeText(activity.context.getApplicationContext(),
							"无法连接到网络", Toast.LENGTH_SHORT).show();
					activity.refreshList.onRefreshComplete();
					break;
				}
				activity.jobs = activity.filteredJobs;
				activity.refreshTip = "获取到" + activity.filteredJobs.size()
						+ "条数据";
			}

			// The refresh is completed by JoblistDelayedUpdate one second later; it receives this
			// handler.
			activity.refreshList.postDelayed(new JoblistDelayedUpdate(this),
					1000L);

			break;
		case 2:
			activity.hideLoading();
			activity.jobAdapter.setJobsWithMode(activity.jobs,
					JoblistActivity.sortMode);
			break;
		case 0:
			activity.hideLoading();
			if (activity.jobs == null) {
				Toast.makeText(activity.context.getApplicationContext(),
						"无法连接到网络", Toast.LENGTH_SHORT).show();
				break;
			}
			if (activity.jobs.size() == 0) {
				// For a nonzero areaId, the area name comes from areaMap and the category name
				// from categoryMap. The area is then reset to 0, its label to 不限, and the jobs are
				// reloaded.
				if (activity.areaId == 0) {
					Toast.makeText(activity.context.getApplicationContext(),
							"在当前分类中未找到兼职信息", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							activity.context.getApplicationContext(),
							"在"
									+ activity.areaMap
											.get(Integer
													.valueOf(activity.areaId))
									+ "中未找到"
									+ activity.categoryMap
											.get(Integer
													.valueOf(JoblistActivity.categoryIndex))
									+ "信息,将直接展示该城市的全部"
									+ activity.categoryMap
											.get(Integer
													.valueOf(JoblistActivity.categoryIndex))
									+ "信息", Toast.LENGTH_LONG).show();
					activity.areaId = 0;
					JoblistActivity.classifyAddrText.setText("不限");
					activity.reloadJobs();
				}
			}
			// With fewer than 20 jobs the footer is removed; otherwise it is added only when the
			// list has no footer yet, so repeated loads do not stack footers.
			if (activity.jobs.size() < 20) {
				activity.listView.removeFooterView(activity.footer);
			} else if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footer);
			}
			activity.jobAdapter = new JobCardAdapter(activity.context,
					activity.jobs, 1);
			activity.listView.setAdapter(activity.jobAdapter);

			break;
		}
	}
}
