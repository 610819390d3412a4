/*
 * Baidu location callback owned by MainTabActivity. Each accepted fix is written to the saveUser
 * prefs, then handed to a background thread that uploads it.
 */
package com.belneria.jianzhi;

import belneria.AppPrefs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Location at start: saves the fix to prefs and, for a logged-in user, uploads it.
 */
class LocationListener implements BDLocationListener {
	final MainTabActivity activity;

	LocationListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix, or one with a latitude of zero or below, is dropped, so nothing is saved or
		// sent for it.
		if (location == null || location.getLatitude() <= 0) {
			return;
		}
		AppPrefs prefs = new AppPrefs(activity, "saveUser");
		// The prefs keep the coordinates as floats; the upload below gets the original doubles.
		prefs.setLat((float) location.getLatitude());
		prefs.setLng((float) location.getLongitude());
		prefs.setGroupAddr(location.getAddrStr());
		// The upload only starts when a user object exists and its uid is above 0.
		if (activity.user != null && activity.user.getuid() > 0) {
			new UploadLocationThread(this, location.getLatitude(), location.getLongitude(),
					location.getAddrStr()).start();
		}
	}
}
