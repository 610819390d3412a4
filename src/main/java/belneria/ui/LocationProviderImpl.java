/*
 * Starts one location request for chat. It stores the callback on MyApplication and builds a fresh
 * LocationClient that reports to a new app.LocationReceiver. The client, the receiver and the
 * callback are all kept on the application object.
 */
package belneria.ui;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.rong.imkit.RongIM;

/**
 * 聊天中发送位置：定位一次，结果由MyApplication.LocationReceiver转成LocationMessage交给callback。
 */
class LocationProviderImpl implements RongIM.LocationProvider {
	final MyApplication app;

	LocationProviderImpl(MyApplication app) {
		this.app = app;
	}

	@Override
	public void onStartLocation(Context context, LocationCallback callback) {
		app.locationCallback = callback;
		// Any client from an earlier request is stopped before it is replaced, so two clients
		// never report at once.
		if (app.locationClient != null) {
			app.locationClient.stop();
		}
		app.locationClient = new LocationClient(context);
		app.locationReceiver = app.new LocationReceiver();
		app.locationClient.registerLocationListener(app.locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// With address output on, the fix also carries an address as well as Baidu coordinates.
		option.setCoorType("bd09ll");// 返回百度经纬度
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setAddrType("all");
		app.locationClient.setLocOption(option);
		app.locationClient.start();
	}
}
