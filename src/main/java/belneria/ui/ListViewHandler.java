/*
 * A Handler that only holds a pullToListview; it overrides no message handling, so messages sent
 * to it do nothing.
 */
package belneria.ui;

import android.os.Handler;

class ListViewHandler extends Handler{

	final pullToListview listView;
	
	ListViewHandler(pullToListview listView){
		this.listView = listView;
	}
	
}
