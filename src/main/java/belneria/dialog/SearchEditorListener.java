/*
 * Runs the dialog's search on the keyboard's search action and returns false, so the action is
 * left unconsumed.
 */
package belneria.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

	final SearchDialog dialog;
	
	SearchEditorListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId==EditorInfo.IME_ACTION_SEARCH) {
			dialog.search();
		}
		return false;
	}
}
