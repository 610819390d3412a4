/*
 * Reads four strings from the ad JSON into the start activity's cache: the splash ad link and
 * image, then a second link and image pair.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import org.json.JSONObject;

/*获取广告信息回调*/ class AdUrlCallback implements ApiClient.Callback{
	final StartActivity activity;
	AdUrlCallback(StartActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing key throws, which skips the setters after it but keeps the ones already
			// run.
			activity.cache.setSplashAdUrl(jsonObject.getString("hadurl"));
			activity.cache.setSplashAdImg(jsonObject.getString("hadimg"));

			activity.cache.setLadUrl(jsonObject.getString("ladurl"));
			activity.cache.setLadImg(jsonObject.getString("ladimg"));
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
		
	}
}
