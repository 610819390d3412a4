/*
 * Captures the generic type List<UserListModel> so that Gson can parse a JSON array into typed
 * user entries.
 */
package com.belneria.jianzhi;

import belneria.model.UserListModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<UserListModel>> {
	final UserListCallback owner;

	UserListTypeToken(UserListCallback owner) {
		this.owner = owner;
	}
}
