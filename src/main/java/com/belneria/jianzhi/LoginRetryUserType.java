/*
 * Gson type token for usermodel, used by LoginRetryCallback to read the user from a response.
 */
package com.belneria.jianzhi;

import belneria.model.usermodel;

import com.google.gson.reflect.TypeToken;

class LoginRetryUserType extends TypeToken<usermodel> {
	final LoginRetryCallback callback;

	LoginRetryUserType(LoginRetryCallback callback) {
		this.callback = callback;
	}
}
