/*
 * Holds a comment item for click handling, but its click handler has an empty body.
 */
package belneria.ui;

import android.view.View;

class PingLunItemClickListener implements View.OnClickListener {
	final OnePingLunItem item;
	PingLunItemClickListener(OnePingLunItem item){
		this.item=item;
	}
	@Override
	public void onClick(View v) {
	}

}
