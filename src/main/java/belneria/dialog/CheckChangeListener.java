/*
 * When a radio button becomes checked, stores its position in the ChoiceDialog.
 */
package belneria.dialog;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ChoiceDialog dialog;

	CheckChangeListener(ChoiceDialog choiceDialog) {
		this.dialog = choiceDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (isChecked) {
			try {
				// The tag is the Integer position set in populateChoices; if it is missing or not
				// a number, the exception is swallowed and the previous index stays.
				dialog.selectedIndex = Integer.parseInt(v.getTag().toString());
			} catch (Exception e) {
			
			}
		}
	}
}
