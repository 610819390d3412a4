/*
 * Gson type token for tclass.msgcode, used by LoginRetryCallback to read a response's message
 * code.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class LoginRetryMsgCodeType extends TypeToken<tclass.msgcode> {
	final LoginRetryCallback callback;

	LoginRetryMsgCodeType(LoginRetryCallback callback) {
		this.callback = callback;
	}
}
