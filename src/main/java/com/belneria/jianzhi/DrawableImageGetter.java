/*
 * Resolves image names in HTML into drawables from this app's resources, for use with
 * Html.fromHtml. A name that cannot be resolved yields null.
 */
package com.belneria.jianzhi;

import android.graphics.drawable.Drawable;
import android.text.Html;

// Image getter for Html.fromHtml
class DrawableImageGetter implements Html.ImageGetter {
    final MerchantsHomeActivity activity;

    DrawableImageGetter(MerchantsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String resourceName) {
        Drawable drawable = null;
        if (activity.context != null) {
            try {
                // getIdentifier returns 0 for an unknown name. getDrawable(0) then throws, and the
                // catch turns that into null.
                int resId = activity.context.getResources().getIdentifier(resourceName, "drawable", activity.context.getPackageName());
                drawable = activity.context.getResources().getDrawable(resId);
                // A drawable starts with empty bounds, so without setting them to its intrinsic
                // size the image would take up no space when the text is laid out.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (Exception e) {
                drawable = null;
            }
        }
        return drawable;
    }
}
