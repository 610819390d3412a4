package belneria.ui;

import android.view.View;

/**
 * Keeps a reference to the MyItem whose view this listener was created for.
 */
class ItemClickListener implements View.OnClickListener {
	final MyItem item;
	ItemClickListener(MyItem item){
		this.item=item;
	}
	@Override
	public void onClick(View v) {
	}

}
