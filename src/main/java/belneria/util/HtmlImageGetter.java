package belneria.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import belneria.callback.ApiClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Html.ImageGetter for the remote <img> tags of an HTML text. getDrawable returns an empty
 * drawable at once; the picture is loaded on a worker thread and then put into that drawable, and
 * the TextView is given its text again so it lays out with the picture. A picture wider than the
 * TextView is scaled down to its width. A failed load leaves the empty drawable.
 */
public class HtmlImageGetter implements Html.ImageGetter {
	private final Context context;
	private final TextView textView;

	public HtmlImageGetter(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		final LevelListDrawable drawable = new LevelListDrawable();
		drawable.setBounds(0, 0, 0, 0);
		if (source == null || source.length() == 0) {
			return drawable;
		}
		// A relative address points at the app's own server.
		final String url = source.startsWith("/") ? ApiClient.baseUrl + source : source;
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = loadBitmap(url);
				if (bitmap == null) {
					return;
				}
				textView.post(new Runnable() {
					@Override
					public void run() {
						showBitmap(drawable, bitmap);
					}
				});
			}
		}.start();
		return drawable;
	}

	private void showBitmap(LevelListDrawable drawable, Bitmap bitmap) {
		BitmapDrawable picture = new BitmapDrawable(context.getResources(), bitmap);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		if (maxWidth > 0 && width > maxWidth) {
			height = height * maxWidth / width;
			width = maxWidth;
		}
		drawable.addLevel(1, 1, picture);
		drawable.setBounds(0, 0, width, height);
		drawable.setLevel(1);
		// Setting the same text again makes the TextView measure the span with the new bounds.
		textView.setText(textView.getText());
	}

	private static Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
