/*
 * Handles an account and password login response. A positive code shows the server message and
 * resets the login button; otherwise the body is parsed as a user and LoginHandler gets message 0.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;
import belneria.model.usermodel;

import com.google.gson.Gson;

class LoginResponseCallback implements ApiClient.Callback {
	final LoginActivity activity;

	LoginResponseCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		this.activity.loadingDialog.dismiss();
		MsgAndCode mc = new MsgAndCode();
		Gson gs = new Gson();
		try {
			// A body that is not a MsgAndCode is swallowed and parsing goes on to the user, as
			// does a code of 0 or below.
			mc = gs.fromJson(response, MsgAndCode.class);
			if (mc.getcode() > 0) {
				Toast.makeText(this.activity.context, mc.getmsg(), Toast.LENGTH_SHORT).show();
				this.activity.loginButton.reset();
				return;
			}
		} catch (Exception e) {
		}
		try {
			this.activity.user = gs.fromJson(response,
					usermodel.class);
		} catch (Exception e) {
		}
		// Sent even when user parsing failed; if user is null then, LoginHandler shows the wrong
		// credentials message.
		this.activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String message) {
		this.activity.loadingDialog.dismiss();
	}
}
