/*
 * Handles a social login response. It parses a message code first; if that fails or the code is 0,
 * it reads a user and sends 9. Code 120 sends 11, and any other code sends 10.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;

import com.google.gson.Gson;

class LoginMsgCallback implements ApiClient.Callback {
	final LoginActivity activity;

	LoginMsgCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Gson gs = new Gson();
		try {
			this.activity.msgCode = gs.fromJson(response,
					new LoginMsgCodeType(this).getType());
		} catch (Exception e) {
		}
		if ((this.activity.msgCode == null) || (this.activity.msgCode.getcode() == 0)) {
			try {
				this.activity.user = gs.fromJson(response,
						new LoginUserType(this).getType());
			} catch (Exception e) {
			}
			this.activity.handler.sendEmptyMessage(9);
		} else if (this.activity.msgCode.getcode() == 120) {
			// account not bound yet: go to the binding screen
			this.activity.handler.sendEmptyMessage(11);
		} else {
			this.activity.handler.sendEmptyMessage(10);
		}
	}

	/**
	 * No message is sent on error, so LoginHandler is not told of the failure.
	 */
	@Override
	public void onError(String message) {
	}
}
