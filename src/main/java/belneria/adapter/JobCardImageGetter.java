/*
 * Resolves JobCardAdapter's HTML img src as a drawable resource name in the app package, sized to
 * its intrinsic bounds.
 */
package belneria.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class JobCardImageGetter implements Html.ImageGetter {
	final JobCardAdapter owner;
	JobCardImageGetter(JobCardAdapter owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String s) {
		Drawable drawable = null;
		if (owner.context != null) {
			try {
				// A name with no matching resource gives id 0, and the failed lookup is caught so
				// that null is returned instead.
				drawable = owner.context.getResources().getDrawable(owner.context.getResources().getIdentifier(s, "drawable", owner.context.getPackageName()));
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			} catch (Exception exception) {
				// 资源不存在时不显示图片
				drawable = null;
			}
		}
		return drawable;
	}

}
