/*
 * Sends an ACTION_VIEW intent for the parsed URL; FLAG_ACTIVITY_NEW_TASK lets any Context start
 * it, including one that is not an Activity.
 */
package belneria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the phone's browser.
 */
public class BrowserOpener {
	private Context context;

	public BrowserOpener(Context context) {
		this.context = context;
	}

	public void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
