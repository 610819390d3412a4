/*
 * Gson type token for usermodel, used by LoginMsgCallback to read the user.
 */
package com.belneria.jianzhi;

import belneria.model.usermodel;

import com.google.gson.reflect.TypeToken;

class LoginUserType extends TypeToken<usermodel> {
	final LoginMsgCallback callback;

	LoginUserType(LoginMsgCallback callback) {
		this.callback = callback;
	}
}
