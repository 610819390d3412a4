/*
 * Toggles the clicked grid position in the dialog's selected list, then passes the list back to
 * the adapter.
 */
package belneria.dialog;

import android.view.View;
import android.widget.AdapterView;

class DateItemClickListener implements AdapterView.OnItemClickListener {

    final DateDialog dialog;

    DateItemClickListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!dialog.selected.contains(position)) {
            dialog.selected.add(position);
        } else {
            // Boxing makes this call remove(Object): for position 3 in [5, 3] it drops the value
            // 3, where remove(int) would take index 3.
            dialog.selected.remove(Integer.valueOf(position));
        }
        dialog.adapter.setSelected(dialog.selected);
    }
}
