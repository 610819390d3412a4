/*
 * Each click starts a new FetchThread, which reloads the item's comment replies in the background.
 */
package belneria.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final OnePingLunItem item;
	RefreshClickListener(OnePingLunItem item){
		this.item=item;
	}
	@Override
	public void onClick(View v) {
		
		new FetchThread(this).start();
		
	}
}
