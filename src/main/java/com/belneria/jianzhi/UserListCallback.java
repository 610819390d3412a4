/*
 * Parses the user list reply into owner.userList with Gson and sends message 0 so that
 * UserListHandler fills the list view. An error is only logged.
 */
package com.belneria.jianzhi;

import android.util.Log;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

class UserListCallback implements ApiClient.Callback {
	final UserListActivity owner;

	UserListCallback(UserListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		// UserListTypeToken carries the generic list type that Gson needs to build typed entries.
		owner.userList = gson.fromJson(result,
				new UserListTypeToken(this).getType());
		owner.handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String error) {
		Log.e("ss", error);
	}
}
