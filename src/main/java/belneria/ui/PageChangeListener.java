/*
 * Keeps StartView's dot indicators in step with the ViewPager page: on selection it resets the old
 * dot, highlights the new one and stores the position in currentPoint. The scroll callbacks do
 * nothing.
 */
package belneria.ui;

import android.support.v4.view.ViewPager;

import com.jianzhiku.jianzhi.R;

class PageChangeListener implements
		ViewPager.OnPageChangeListener {

	final StartView startView;
	
	PageChangeListener(StartView startView){
		this.startView = startView;
	}
	
	public void onPageScrollStateChanged(int page) {
	}
	
	public void onPageSelected(int position) {
		// Positions outside the dot array, and reselecting the current page, are ignored. For
		// example, moving from page 0 to page 2 of 3 unhighlights dot 0 and highlights dot 2.
		if (position >= 0 && position <= startView.pointViews.length - 1 && startView.currentPoint != position) {
			startView.pointViews[startView.currentPoint].setImageResource(R.drawable.ic_point_normal);
			startView.pointViews[position].setImageResource(R.drawable.ic_point_pressed);
			startView.currentPoint = position;
		}
	}
	
	public void onPageScrolled(int page, float f, int arg2){
	}
}
