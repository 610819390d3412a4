/*
 * Gson type token for tclass.msgcode, used by LoginMsgCallback to read a response's message code.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class LoginMsgCodeType extends TypeToken<tclass.msgcode> {
	final LoginMsgCallback callback;

	LoginMsgCodeType(LoginMsgCallback callback) {
		this.callback = callback;
	}
}
