/*
 * Turns a click on the list footer into startLoadMore, which ignores clicks while a load is
 * running.
 */
package belneria.ui.msglist;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final MsgListView listView;
	FooterClickListener(MsgListView listview){
		this.listView=listview;
	}
	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
