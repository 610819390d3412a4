/*
 * Stores the parsed push settings on the activity and tells PushSetHandler to show them via
 * message 2.
 */
package com.belneria.jianzhi;

import belneria.network.PushApi;
import belneria.callback.ApiClient;

class PushSetSortCallback implements ApiClient.Callback {
	
	final PushSetActivity activity;
	
	PushSetSortCallback(PushSetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		//从当前用户设置获取企业收藏
		activity.pushSet = PushApi.parsePushSet(content);
		activity.handler.sendEmptyMessage(2);
	}

	/**
	 * A failed request leaves pushSet unchanged and sends no message, so the screen is not
	 * refreshed.
	 */
	@Override
	public void onError(String content) {}

	
}
