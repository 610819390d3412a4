/*
 * Keeps the placeholder hint and the search icon visible only while the search field is empty, so
 * they never overlap typed text. Only afterTextChanged does any work.
 */
package belneria.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchDialog dialog;
	
	SearchTextWatcher(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Any character, even a space, counts as text and hides both.
		if (editable.toString().length()>0) {
			dialog.hintView.setVisibility(View.GONE);
			dialog.searchIcon.setVisibility(View.GONE);
		}else{
			dialog.hintView.setVisibility(View.VISIBLE);
			dialog.searchIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		
	}

}
