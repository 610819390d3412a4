/*
 * On a marker tap, hides any open info window, records the marker's position in markers as
 * currentIndex, and shows a button labelled with the marker's title at that marker.
 */
package com.belneria.jianzhi;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.jianzhiku.jianzhi.R;

/* 有标记被点击*/ class TrackMarkerClickListener implements BaiduMap.OnMarkerClickListener{
	final TrackMapActivity activity;
	TrackMarkerClickListener(TrackMapActivity activity){this.activity = activity;}
	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.baiduMap.hideInfoWindow();
		// indexOf gives -1 for a marker that is not in the list.
		activity.currentIndex = activity.markers.indexOf(marker);
		Button button = new Button(activity.getApplicationContext());
		button.setText(marker.getTitle());
		button.setBackgroundResource(R.drawable.white_border);
		activity.infoWindow = new InfoWindow(button, marker.getPosition(), -47);
		activity.baiduMap.showInfoWindow(activity.infoWindow);
		// Returning false leaves the event unconsumed.
		return false;
	}
}
