/*
 * Html image getter whose img src is a decimal resource id; it loads that drawable and sizes it to
 * its intrinsic width and height.
 */
package com.belneria.jianzhi;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Html image getter that loads drawables by resource id.
 */
class JobItemImageGetter implements Html.ImageGetter {
    final jobitemshow activity;

    JobItemImageGetter(jobitemshow act) { activity = act; }

    @Override
    public Drawable getDrawable(String source) {
        // A src that is not a number throws NumberFormatException here.
        int id = Integer.parseInt(source);
        Drawable drawable = activity.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
