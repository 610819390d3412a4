/*
 * Maps an img source to the drawable resource of the same name in owner.context's package and
 * bounds it to its intrinsic size; with no context, or an unknown name, it returns null.
 */
package com.belneria.jianzhi;

import android.graphics.drawable.Drawable;
import android.text.Html;

class JobItemLevelIconGetter implements Html.ImageGetter {
	public Drawable getDrawable(String source) {
		Drawable result = null;
		if (owner.context != null) {
			try {
				// An unknown name gives identifier 0, whose lookup throws and is caught.
				result = owner.context.getResources().getDrawable(
						owner.context.getResources().getIdentifier(source, "drawable",
								owner.context.getPackageName()));
				result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
			} catch (Exception ex) {
			}
		}
		return result;
	}
	final jobitemshow owner;
	JobItemLevelIconGetter(jobitemshow owner) {
		this.owner = owner;
	}
}
