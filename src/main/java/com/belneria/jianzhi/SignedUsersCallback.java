/*
 * Parses the signed-user list into activity.signList, which the sign check uses to spot repeats,
 * and shows it through a SignListAdapter.
 */
package com.belneria.jianzhi;

import belneria.adapter.SignListAdapter;
import belneria.callback.ApiClient;

/*获取已签到的用户*/  class SignedUsersCallback implements ApiClient.Callback{
	final SignInActivity activity;
	SignedUsersCallback(SignInActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		try {
			activity.signList = activity.gson.fromJson(response, new SignedUserListType(this).getType());
			// Skipped when parsing throws, leaving the previous list and adapter in place.
			SignListAdapter adapter = new SignListAdapter(activity.context, activity.signList);
			activity.listView.setAdapter(adapter);
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
		
	}
}
