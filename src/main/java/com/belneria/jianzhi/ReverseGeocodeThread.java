/*
 * Looks up an address for the activity's current coordinates off the UI thread, stores it on the
 * activity, then sends message 1 to the activity's handler.
 */
package com.belneria.jianzhi;

import belneria.network.TeamGeoApi;

class ReverseGeocodeThread extends Thread {
    final MapGetPointActivity activity;

    ReverseGeocodeThread(MapGetPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The coordinates are read when the thread runs, not when it is created.
        activity.address = TeamGeoApi.reverseGeocode(activity.latitude, activity.longitude);
        activity.handler.sendEmptyMessage(1);
    }
}
