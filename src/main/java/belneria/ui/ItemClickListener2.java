package belneria.ui;

import android.view.View;

/**
 * Keeps a reference to the OnePingLunItem whose view this listener was created for.
 */
class ItemClickListener2 implements View.OnClickListener {
	final OnePingLunItem item;
	ItemClickListener2(OnePingLunItem item){
		this.item=item;
	}
	@Override
	public void onClick(View v) {
	}

}
