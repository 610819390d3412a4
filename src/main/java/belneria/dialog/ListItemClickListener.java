package belneria.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards an item tap, as its position plus the dialog, to the ItemListener; with no listener
 * set, taps are ignored and the dialog stays open.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ListDialog dialog;
	
	ListItemClickListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (dialog.itemListener!=null) {
			dialog.itemListener.onItemSelected(position, dialog);
		}
	}
}
