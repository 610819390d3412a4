/*
 * Resolves HTML img tags for JobListAdapter2. The src is parsed as an integer drawable resource
 * id, and the drawable is sized to its intrinsic bounds. Null is returned when the adapter has no
 * context.
 */
package belneria.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class JobImageGetter implements Html.ImageGetter {
	final JobListAdapter2 adapter;
	

	JobImageGetter(JobListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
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
