/*
 * Runs UserApi.updateCity for the activity's user on a background thread, keeping that call off
 * the main thread.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

// 城市更新线程
class CityLoadThread extends Thread {
	final CityActivity activity;

	CityLoadThread(CityActivity activity) {
		this.activity = activity;
	}

	public void run() {
		UserApi.updateCity(activity.user);
	}
}
