/*
 * Starts loading the next page of collected jobs when the list comes to rest with its last row
 * visible. hasMore acts as a one-shot gate: it is cleared before the thread starts, so only one
 * load runs until the handler sets it again.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class CollectScrollListener implements AbsListView.OnScrollListener {
	final CollectActivity activity;

	CollectScrollListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if(activity.hasMore){
					activity.hasMore = false;
					// pageIndex is the number of full pages already shown. For example, 40 jobs
					// gives 2, so page 3 is fetched. 15 jobs gives 0 and more than 1,019 jobs
					// gives over 50; both are refused below with a toast, leaving hasMore false.
					this.activity.pageIndex = this.activity.jobs.size()/20;
					if(this.activity.pageIndex > 50 || this.activity.pageIndex <= 0){
						Toast.makeText(activity.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT).show();
						return;
					}
					// 当页面内容滚到底部了，加载下一页数据
					new CollectNextPageThread(this).start();
					activity.hasMore = false;
				}
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
