/*
 * Reads the integer sincerity field from the JSON reply, stores it in the cache and shows the
 * cached value in moneyView.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import org.json.JSONObject;

/*获取当前用户的诚意值*/ class SincerityValueCallback implements ApiClient.Callback{
	final SincerityActivity activity;
	SincerityValueCallback(SincerityActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getInt throws on a missing or non-numeric field, so the cache and the view then keep
			// their old values.
			int sincerity = jsonObject.getInt("sincerity");
			activity.cache.setSincerity(sincerity);
			// Shown in yuan, for example 30 becomes "30元"; 0 shows "未缴纳".
			activity.moneyView.setText(activity.cache.getSincerity() + (sincerity > 0 ? "元" : ""));
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
		
	}
}
