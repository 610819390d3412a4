/*
 * A Runnable that ends a refresh on the given pullToListview by calling onRefreshComplete and then
 * hiding its loadingView.
 */
package belneria.ui;

import android.view.View;

class ListRefreshTask implements Runnable{
	final pullToListview listView;
	
	ListRefreshTask(pullToListview listView){
		this.listView = listView;
	}
	
	public void run() {
		listView.onRefreshComplete();
		listView.loadingView.setVisibility(View.GONE);
	}
}
