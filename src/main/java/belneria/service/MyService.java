package belneria.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import belneria.AppPrefs;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.ui.MyApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * The track service: while the settings switch "hastrack" is on and a user is logged in, each
 * start takes one location fix and uploads it as a track point.
 */
public class MyService extends Service implements BDLocationListener {
	private LocationClient locationClient;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		usermodel user = MyApplication.getInstance().getuser();
		if (new AppPrefs(this, "saveUser").isHasTrack() && user != null && user.getuid() > 0) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(this);
			locationClient.start();
			locationClient.requestLocation();
		} else {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		locationClient.stop();
		usermodel user = MyApplication.getInstance().getuser();
		if (location != null && location.getLatitude() > 0 && user != null && user.getuid() > 0) {
			ActionApi.uploadTrack(user.getuseremail(), user.getpassword(), location.getAddrStr(),
					location.getLatitude(), location.getLongitude());
		}
		stopSelf();
	}
}
