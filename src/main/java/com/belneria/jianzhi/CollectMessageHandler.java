/*
 * Applies the collection loader threads' results on the main thread. The threads first write
 * activity fields and then send a message, so the fields hold the latest fetch when it arrives.
 * Message 0, after page 1, replaces the adapter with one over jobs and toggles the empty-state
 * text. Message 1, after a further page, appends collectedJobs into jobs, refreshes the adapter
 * and reopens or closes paging.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import belneria.adapter.SelectableJobListAdapter;

class CollectMessageHandler extends Handler {

	private final CollectActivity activity;

	CollectMessageHandler(CollectActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (this.activity.jobs == null || this.activity.jobs.size() == 0) {
				this.activity.middleText.setText("您还没有收藏过兼职哟，赶紧去收藏吧！");
				this.activity.middleText.setVisibility(View.VISIBLE);
				Toast.makeText(activity.getApplicationContext(), "暂无数据",
						Toast.LENGTH_SHORT).show();
			} else {
				this.activity.middleText.setText("");
				this.activity.middleText.setVisibility(View.GONE);
			}
			// 生成适配器，数组===>ListItem
			this.activity.adapter = new SelectableJobListAdapter(activity,
					this.activity.jobs);
			// 添加并且显示
			this.activity.jobListView.setAdapter(this.activity.adapter);
			break;
		// An empty or null next page only shows a toast. hasMore then stays false as the scroll
		// listener left it, so no further loads start.
		case 1:
			if (this.activity.collectedJobs != null
					&& this.activity.collectedJobs.size() != 0) {
				for (int i = 0; i < this.activity.collectedJobs.size(); i++) {
					this.activity.jobs.add(activity.collectedJobs.get(i));
				}
				if (this.activity.adapter != null) {
					this.activity.adapter.setJobs(this.activity.jobs);
					this.activity.adapter.notifyDataSetChanged();
				}
				Toast.makeText(activity.getApplicationContext(),
						"第" + (activity.pageIndex + 1) + "页", Toast.LENGTH_SHORT)
						.show();
				// Only a full page of 20 leaves hasMore true. For example, a page of 7 ends paging
				// for this screen.
				activity.hasMore = true;
				if (this.activity.collectedJobs.size() < 20) {
					this.activity.hasMore = false;
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "没有更多的数据",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
