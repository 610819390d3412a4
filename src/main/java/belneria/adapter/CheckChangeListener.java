/*
 * Keeps HistoryAdapter's selectedIds in step with a row's checkbox: checking adds the row position
 * once, and unchecking removes it.
 */
package belneria.adapter;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	
	final HistoryAdapter owner;
	
	CheckChangeListener(HistoryAdapter owner, int position) {
		this.owner = owner;
		this.position= position;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		if (checked) {
			if (!owner.selectedIds.contains(position)) {
				owner.selectedIds.add(position);
			}
		} else {
			if (owner.selectedIds.contains(position)) {
				// Boxing the position makes remove look up the value as an object rather than
				// treat it as an index.
				owner.selectedIds.remove(Integer.valueOf(position));
			}
		}
	}
}
