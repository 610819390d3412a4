/*
 * Click handler for the ImageDialog close button that cancels the dialog it was built with.
 */
package belneria.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ImageDialog dialog;
	
	 CancelClickListener(ImageDialog imageDialog) {
		 this.dialog = imageDialog;
	}
	 
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
