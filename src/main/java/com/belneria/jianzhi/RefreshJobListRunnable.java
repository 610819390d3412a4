/*
 * Only tells the view's refreshView that refreshing has finished; it loads no data.
 */
package com.belneria.jianzhi;

/*结束刷新状态*/  class RefreshJobListRunnable implements Runnable{
	final TestListView view;
	RefreshJobListRunnable(TestListView view){this.view = view;}
	public void run() {
		view.refreshView.onRefreshComplete();
	}
}
