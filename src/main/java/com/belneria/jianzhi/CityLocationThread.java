package com.belneria.jianzhi;

import belneria.network.MiscApi;

// CityLocationListener用到的线程，更新位置
class CityLocationThread extends Thread {
	/**
	 * The coordinates are fixed at construction, while the address is read from preferences when run
	 * executes.
	 */
	final CityActivity.CityLocationListener owner;
	private final float lat;
	private final float lng;

	CityLocationThread(CityActivity.CityLocationListener owner, float latitude,
			float longitude) {
		this.owner = owner;
		this.lat = latitude;
		this.lng = longitude;
	}

	public void run() {
		MiscApi.updateLocation(owner.activity.userId, lat, lng,
				owner.activity.preferences.getGroupAddr());
	}
}
