/*
 * Resolves HTML img tags for JobListAdapter. The src is parsed as an integer drawable resource id,
 * and the drawable is sized to its intrinsic bounds. Null is returned when the adapter has no
 * context.
 */
package belneria.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class HolderImageGetter implements Html.ImageGetter {
	final JobListAdapter holder;

	HolderImageGetter(JobListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		int id = Integer.parseInt(source);
		if (holder.context != null) {
			drawable = holder.context.getResources().getDrawable(id);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		return drawable;
	}

}
