package belneria.util;

import android.util.Log;

class WifiApEnableWatcher extends WifiHelper.RetryTask {

	WifiApEnableWatcher(WifiHelper wifiApAdmin) {
		wifiApAdmin.super();
		this.admin = wifiApAdmin;
	}

	final WifiHelper admin;

	@Override
	public void onAttempt() {
		if (WifiHelper.isWifiEnabled(admin.wifiManager)) {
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
