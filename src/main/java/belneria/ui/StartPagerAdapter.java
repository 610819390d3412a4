/*
 * Adapts StartView's pageViews list to a ViewPager. Each page's key object is the page view
 * itself, which is added on instantiate and removed on destroy; no state is saved or restored.
 */
package belneria.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class StartPagerAdapter extends PagerAdapter {
	
	final StartView startView;
	
	StartPagerAdapter(StartView startView){
		this.startView = startView;
	}
	
	public void destroyItem(View view, int page, Object obj) {
		((ViewPager) view).removeView(startView.pageViews.get(page));
	}

	public void finishUpdate(View view) {
		
	}

	public int getCount() {
		return startView.pageViews.size();
	}

	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public Object instantiateItem(View view, int page) {
		// The view is removed before it is added again, so a page that is still attached is not
		// added twice. Any exception is swallowed, and the page view is still returned.
		try {
			((ViewPager) view).removeView(startView.pageViews.get(page));
			((ViewPager) view).addView(startView.pageViews.get(page));
		} catch (Exception e) {
			
		}
		return startView.pageViews.get(page);
	}

	/**
	 * This works because instantiateItem returns the page view itself as its key object.
	 */
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View view) {

	}
}
