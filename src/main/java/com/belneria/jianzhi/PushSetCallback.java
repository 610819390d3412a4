/*
 * Handles the server's reply to a push-company change. On success it re-requests the push
 * settings, whose reply PushSetSortCallback turns into message 2 for PushSetHandler.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.network.PushApi;
import belneria.model.tclass;
import belneria.callback.ApiClient;

class PushSetCallback implements ApiClient.Callback {

	final PushSetActivity activity;
	
	PushSetCallback(PushSetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String content) {
		tclass.msgandcode msg = PushApi.parseMsgAndCode(content);
		// Only code 200 shows the server message and reloads the settings; other codes and errors
		// show nothing.
		if(msg != null && msg.getcode() == 200)
		{
			Toast.makeText(activity.context, msg.getmsg(), Toast.LENGTH_SHORT).show();
			// Reloads the user's push settings so the company list reflects the change.
			PushApi.requestPushSet(activity.user.getuseremail(), activity.user.getpassword(),
					activity.user.getuserid(), activity.user.getchannelid(), new PushSetSortCallback(activity));
		}
	}

	@Override
	public void onError(String content) {
		
	}
	

	
}
