/*
 * On the first global layout, stores the header content's height as the list's refresh threshold,
 * then unregisters itself so this runs once.
 */
package belneria.ui.msglist;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MsgListView listView;
	HeaderHeightListener(MsgListView listView){
		this.listView=listView;
	}
	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
