/*
 * Moves the map's single marker to the tapped point and records its coordinates on the activity.
 */
package com.belneria.jianzhi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapGetPointActivity activity;

    MapClickListener(MapGetPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Converting through a string into a float cuts the value to float precision, about 7
        // significant digits. For example, 39.915123456 becomes roughly 39.915123.
        activity.latitude = Float.parseFloat("" + latLng.latitude);
        activity.longitude = Float.parseFloat("" + latLng.longitude);
        LatLng point = new LatLng(activity.latitude, activity.longitude);

        activity.markerOptions = new MarkerOptions()
            .position(point)
            .icon(activity.markerIcon);
        // Clearing before adding keeps only one marker on the map.
        activity.baiduMap.clear();
        activity.baiduMap.addOverlay(activity.markerOptions);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps unhandled here.
        return false;
    }
}
