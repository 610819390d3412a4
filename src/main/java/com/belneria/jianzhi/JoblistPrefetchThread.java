package com.belneria.jianzhi;

import belneria.network.MiscApi;

class JoblistPrefetchThread extends Thread {
	final JoblistActivity.LocationReceiver query;

	JoblistPrefetchThread(JoblistActivity.LocationReceiver query) {
		this.query = query;
	}

	public void run() {
		MiscApi.updateLocation(this.query.activity.userId,
				this.query.activity.latitude, this.query.activity.longitude,
				this.query.activity.prefs.getGroupAddr());
	}
}
