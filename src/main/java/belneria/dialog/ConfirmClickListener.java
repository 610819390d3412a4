/*
 * Delete-button handler for ImageDialog that notifies the dialog's listener and then cancels the
 * dialog.
 */
package belneria.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final ImageDialog dialog;
	
	ConfirmClickListener(ImageDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.listener.onDelete();
		dialog.cancel();
	}

}
