/*
 * Background thread that sends the user id, the activity's latitude and longitude, and the group
 * address from prefs through MiscApi.updateLocation.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;

class JoblistUploadLocationThread extends Thread {
	final JoblistActivity.LocationReceiver receiver;

	JoblistUploadLocationThread(JoblistActivity.LocationReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {
		MiscApi.updateLocation(this.receiver.activity.userId,
				this.receiver.activity.latitude, this.receiver.activity.longitude,
				this.receiver.activity.prefs.getGroupAddr());
	}
}
