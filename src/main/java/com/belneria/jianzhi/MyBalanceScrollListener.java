/*
 * Loads the next page of balance records when the list comes to rest with its last row visible and
 * the activity still expects more pages.
 */
package com.belneria.jianzhi;

import android.widget.AbsListView;
import android.widget.Toast;

class MyBalanceScrollListener implements AbsListView.OnScrollListener {
	final MyBalanceActivity activity;

	MyBalanceScrollListener(MyBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView listView,
			int scrollState) {
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				&& (listView.getLastVisiblePosition() == -1
						+ listView.getCount()) && (this.activity.hasMore)) {
			// 30 entries per page, at most 10 pages
			int nextPage = 1 + this.activity.balanceItems.size() / 30;
			// page is stored before the range check; e.g. 30 items give page 2, while 300 items
			// give 11, which is past the limit and shows the bottom toast instead.
			this.activity.page = nextPage;
			// With fewer than 30 items nextPage is 1, so the first page is not fetched again from
			// here.
			if ((nextPage > 10) || (nextPage <= 1)) {
				Toast.makeText(this.activity.getApplicationContext(), "已到底部", Toast.LENGTH_SHORT)
						.show();

				return;
			}

			new MyBalanceMoreThread(this).start();
		}
	}
}
