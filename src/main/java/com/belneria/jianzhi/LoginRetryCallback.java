/*
 * Parses a login response like LoginMsgCallback but without the binding branch. A null or 0 code
 * reads a user and sends 19, and any other code sends 10.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

class LoginRetryCallback implements ApiClient.Callback {
	final LoginActivity activity;

	LoginRetryCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Gson gson = new Gson();
		try {
			this.activity.msgCode = gson.fromJson(response,
					new LoginRetryMsgCodeType(this).getType());
		} catch (Exception e) {
		}
		if ((this.activity.msgCode == null) || (this.activity.msgCode.getcode() == 0)) {
			try {
				this.activity.user = gson.fromJson(response,
						new LoginRetryUserType(this).getType());
			} catch (Exception e) {
			}
			// For 19, LoginHandler completes login only when the parsed user has a uid above 0.
			this.activity.handler.sendEmptyMessage(19);
		} else {
			this.activity.handler.sendEmptyMessage(10);
		}
	}

	@Override
	public void onError(String message) {
	}
}
