/*
 * Handles a click on one checkbox row of CheckListAdapter. It keeps the adapter's selected key
 * list and its per-position checked flags in step with the box's new state, writing those
 * package-private fields directly.
 */
package belneria.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class CheckClickListener implements View.OnClickListener {
    final CheckListAdapter adapter;
    private final int position;

    CheckClickListener(CheckListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Log.d("@@@___@@@", "@@@" + adapter.keys.get(position));
        // By the time onClick runs the box has already toggled. Unchecking removes the key and
        // clears the flag only if the key was selected.
        if (((CheckBox) v).isChecked()) {
            adapter.selected.add(adapter.keys.get(position));
            adapter.checked.set(position, true);
        } else {
            if (adapter.selected.contains(adapter.keys.get(position))) {
                adapter.selected.remove(adapter.keys.get(position));
                adapter.checked.set(position, false);
            }
        }
    }
}
