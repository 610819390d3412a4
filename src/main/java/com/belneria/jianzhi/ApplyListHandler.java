/*
 * Applies loader results to the apply-list screen on the main thread, using the activity's shared
 * fields. Message 0 builds a new JobListAdapter over jobs and shows the empty-state text when jobs
 * is null or empty. Message 1 appends pageJobs onto jobs, pushes the grown list to any existing
 * adapter, and updates hasMore and the footer.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import belneria.adapter.JobListAdapter;

// ApplyListActivity的Handler
class ApplyListHandler extends Handler {

	ApplyListHandler(ApplyListActivity activity) {
		this.activity = activity;
	}

	private final ApplyListActivity activity;

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (this.activity.jobs == null || this.activity.jobs.size() == 0) {
				this.activity.footerView.setVisibility(View.GONE);
				this.activity.middleTextView.setText("您还没有申请兼职的记录哟，赶紧找工作吧！");
				this.activity.middleTextView.setVisibility(View.VISIBLE);
				Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
			} else {
				// A first page under 20 items leaves nothing further to load, so the footer is
				// hidden at once. For example, 12 jobs hides it and 20 keeps it.
				if(this.activity.jobs.size() < 20){
					this.activity.footerView.setVisibility(View.GONE);
				}
				this.activity.middleTextView.setText("");
				this.activity.middleTextView.setVisibility(View.GONE);
			}
			this.activity.adapter = new JobListAdapter(this.activity,
					this.activity.jobs, this.activity);
			this.activity.listView.setAdapter(this.activity.adapter);
			break;
		case 1:
			if (activity.pageJobs != null && activity.pageJobs.size() != 0) {
				for(int i = 0; i < this.activity.pageJobs.size(); i++){
					activity.jobs.add(activity.pageJobs.get(i));
				}
				
				if(this.activity.adapter != null){
					this.activity.adapter.setJobs(activity.jobs);
				}
				// hasMore is first set true so that a full page of 20 re-enables paging. A shorter
				// page clears it again just below and switches the footer to its no-more state.
				activity.hasMore = true;
				Toast.makeText(activity.getApplicationContext(), "第" + (this.activity.pageIndex + 1) + "页", Toast.LENGTH_SHORT)
				.show();
				if(this.activity.pageJobs.size() < 20){
					this.activity.hasMore = false;
					this.activity.footerView.showNoMore();
				}
			} else {
				this.activity.footerView.showNoMore();
			}
			break;
		}
	}
}
