/*
 * Html image getter for ReliableJobAdapter. It parses the img source as a drawable resource id,
 * loads the drawable through the adapter's context at its intrinsic size, and returns null when
 * the adapter has no context. A source that is not a number makes Integer.parseInt throw.
 */
package belneria.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ReliableImageGetter implements Html.ImageGetter {
    final ReliableJobAdapter adapter;

    ReliableImageGetter(ReliableJobAdapter reliableJobAdapter) {
        this.adapter = reliableJobAdapter;
    }

    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        int id = Integer.parseInt(source);
        if (adapter.context != null) {
            drawable = adapter.context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
