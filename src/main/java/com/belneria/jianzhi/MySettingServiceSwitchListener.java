/*
 * Keeps the tracking preference in step with the switch and starts MyService when the switch is
 * turned on.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.widget.CompoundButton;

import belneria.service.MyService;

class MySettingServiceSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final MySettingActivity activity;

	MySettingServiceSwitchListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Turning the switch off only stores false; no service call is made for it here.
		if (isChecked)
			this.activity.startService(new Intent(this.activity.context, MyService.class));
		this.activity.prefs.setHasTrack(isChecked);
	}
}
