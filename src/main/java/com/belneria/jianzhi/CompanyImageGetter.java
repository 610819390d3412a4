/*
 * Resolves an Html img src to the drawable resource of that name in the app package and sizes it
 * to its intrinsic bounds.
 */
package com.belneria.jianzhi;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Html.ImageGetter that loads images from drawable resources.
 */
class CompanyImageGetter implements Html.ImageGetter {
    final CheckCompanyActivity activity;

    CompanyImageGetter(CheckCompanyActivity act) { activity = act; }

    @Override
    public Drawable getDrawable(String source) {
        Drawable result = null;
        if (activity.context == null) return null;
        // An unknown name gives id 0, which getDrawable rejects by throwing; the catch leaves
        // result null, so that image is dropped.
        try {
            int id = activity.context.getResources().getIdentifier(source, "drawable", activity.context.getPackageName());
            result = activity.context.getResources().getDrawable(id);
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
        } catch (Exception e) {
            // identifier not found
        }
        return result;
    }
}
