/*
 * On the thread that built the dialog, forces the soft keyboard up for the search field.
 */
package belneria.dialog;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {

	final SearchDialog dialog;
	
	SearchHandler(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		SearchDialog.showKeyboard(dialog.inputView);
	}
}
