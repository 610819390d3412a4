/*
 * Resolves the source of an image tag in HTML text as a numeric drawable resource id of the
 * adapter's context and sizes the drawable to its intrinsic bounds. With no context it returns
 * null, and a non-numeric source throws NumberFormatException.
 */
package belneria.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * HTML图片加载器
 */
class HtmlImageGetter implements Html.ImageGetter {
    final SelectableJobListAdapter adapter;

    @Override
    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable drawable = null;
        if (this.adapter.context != null) {
            drawable = this.adapter.context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    HtmlImageGetter(SelectableJobListAdapter selectableJobListAdapter) {
        this.adapter = selectableJobListAdapter;
    }
}
