/*
 * Closes the list dialog on the cancel button; no item listener is called.
 */
package belneria.dialog;

import android.view.View;

class ListCancelListener implements View.OnClickListener {

	final ListDialog dialog;
	
	ListCancelListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
