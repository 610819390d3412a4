/*
 * Type token that gives Gson the generic List<UserSignModel> type; owner keeps the creating
 * callback.
 */
package com.belneria.jianzhi;

import belneria.model.UserSignModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/*解析返回的json为用户列表*/ class SignedUserListType extends TypeToken<List<UserSignModel>>{
	final SignedUsersCallback owner;
	SignedUserListType(SignedUsersCallback owner){
		this.owner = owner;
	}
}
