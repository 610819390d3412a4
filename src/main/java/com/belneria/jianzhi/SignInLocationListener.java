/*
 * Receives a location fix. A latitude of 0 or below sends message 3; otherwise it stores the
 * coordinates in the cache, posts retryTask and stops the location client.
 */
package com.belneria.jianzhi;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/*获取坐标的回调*/ class SignInLocationListener implements BDLocationListener{
	final SignInActivity activity;
	SignInLocationListener(SignInActivity activity){this.activity = activity;}
	public void onReceiveLocation(BDLocation location) {
		float latitude = (float)location.getLatitude();
		float longitude = (float)location.getLongitude();
		if(latitude<=0){
			activity.handler.sendEmptyMessage(3);
		}else{
			activity.cache.setLat(latitude);
			activity.cache.setLng(longitude);
			// The 1 ms delay runs retryTask from the handler's queue rather than inside this
			// callback.
			activity.handler.postDelayed(activity.retryTask, 1);
			if(activity.locationClient!=null){
				activity.locationClient.stop();
			}
		}
	}
}
