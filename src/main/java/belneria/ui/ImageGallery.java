/*
 * Builds clickable image items for a gallery, each wrapped in a LinearLayout that fills its parent
 * with weight 1. Resource items use a drawable background, while URL items load through
 * ImageLoader and stretch to fit. Every created view is recorded in creation order. A click uses
 * that position to pick the url and type added through addUrl and addType. Type 0 opens the url in
 * MyWebViewActivity; any other type hands it to BrowserOpener.
 */
package belneria.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belneria.util.BrowserOpener;

import com.belneria.jianzhi.MyWebViewActivity;
import com.jianzhiku.image.ImageLoader;

import java.util.ArrayList;

public class ImageGallery {
	private ArrayList<ImageView> imageViews = null;
	private ArrayList<String> urls = null;// 用于记录点击跳转的地址。
	private ArrayList<Integer> types = null;// 用于记录类型。
	private Activity activity = null;
	private ImageView[] images = null;
	private ImageView currentImage = null;
	private int count = 0;

	private class MyImageClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Clicks do nothing unless at least two urls have been added.
			if (urls == null || urls.size() <= 1) {
				return;
			}
			// urls and types are read at the view's position in imageViews, so addUrl and addType
			// must be called once per created item, in creation order.
			int index = imageViews.indexOf(v);
			String u = urls.get(index);
			if (u == null || u.equals("")) {
				return;
			}
			if (types.get(index) == 0) {
				Intent intent = new Intent(activity, MyWebViewActivity.class);
				intent.putExtra("theurl", u);
				intent.putExtra("title", "示例应用推荐");
				activity.startActivity(intent);
			} else {
				BrowserOpener opener = new BrowserOpener(activity);
				opener.openUrl(u);
			}
		}
	}

	public ImageGallery(Activity activity) {
		this.activity = activity;
		this.imageViews = new ArrayList<ImageView>();
		this.urls = new ArrayList<String>();
		this.types = new ArrayList<Integer>();
	}

	public View createResourceItem(int resourceId) {
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f);
		ImageView iv = new ImageView(activity);
		iv.setBackgroundResource(resourceId);
		iv.setOnClickListener(new MyImageClickListener());
		layout.addView(iv, params);
		imageViews.add(iv);
		return layout;
	}

	public View createUrlItem(String imageUrl) {
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f);
		ImageView iv = new ImageView(activity);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		new ImageLoader(activity).loadImage(iv, imageUrl);
		iv.setOnClickListener(new MyImageClickListener());
		layout.addView(iv, params);
		imageViews.add(iv);
		return layout;
	}

	public void addType(int theType) {
		types.add(theType);
	}

	public void addUrl(String url) {
		urls.add(url);
	}

	public void setImageCount(int c) {
		this.images = new ImageView[c];
	}

}
