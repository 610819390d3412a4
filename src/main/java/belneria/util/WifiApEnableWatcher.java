/*
 * A RetryTask that checks on each attempt whether the Wi-Fi access point is enabled. It stops once
 * the access point is on or once attempts run out.
 */
package belneria.util;

import android.util.Log;

class WifiApEnableWatcher extends WifiHelper.RetryTask {

	WifiApEnableWatcher(WifiHelper wifiHelper) {
		// RetryTask is an inner class of WifiHelper, so its constructor needs the enclosing
		// instance.
		wifiHelper.super();
		this.wifiHelper = wifiHelper;
	}

	final WifiHelper wifiHelper;

	@Override
	public void onAttempt() {
		if (WifiHelper.isWifiApEnabled(wifiHelper.wifiManager)) {
			Log.v("WifiApAdmin", "Wifi enabled success!");
			stop();
			return;
		}
		Log.v("WifiApAdmin", "Wifi enabled failed!");
	}

	@Override
	public void onFinished() {
		stop();
	}
}
