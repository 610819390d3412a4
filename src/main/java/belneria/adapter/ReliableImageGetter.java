package belneria.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * The context is read through the adapter on each call. The src must be an integer resource id, or
 * parseInt throws. It returns null when the adapter has no context.
 */
class ReliableImageGetter implements Html.ImageGetter {
    final ReliableJobAdapter adapter;

    ReliableImageGetter(ReliableJobAdapter reliableJobAdapter) {
        this.adapter = reliableJobAdapter;
    }

    public Drawable getDrawable(String arg0) {
        Drawable localDrawable = null;
        int i = Integer.parseInt(arg0);
        if (adapter.context != null) {
            localDrawable = adapter.context.getResources().getDrawable(i);
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        }
        return localDrawable;
    }
}
