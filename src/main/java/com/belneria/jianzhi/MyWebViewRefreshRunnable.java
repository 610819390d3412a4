/*
 * Ends the pull-to-refresh on the web view's refresh layout, passing it a success text.
 */
package com.belneria.jianzhi;

class MyWebViewRefreshRunnable implements Runnable {
	final MyWebViewActivity activity;

	MyWebViewRefreshRunnable(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.refreshLayout.onRefreshComplete("刷新成功");
	}
}
