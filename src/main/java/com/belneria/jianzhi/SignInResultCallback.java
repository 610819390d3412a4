/*
 * Parses the sign-in reply into activity.signMessage and sends message 1 to the handler; a network
 * error shows a toast asking the user to check the network.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.tclass;

import com.google.gson.Gson;

/*解析返回结果并通知handler*/ class SignInResultCallback implements ApiClient.Callback{
	final SignInActivity activity;
	SignInResultCallback(SignInActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		try {
			Gson gson = new Gson();
			activity.signMessage = gson.fromJson(response, tclass.msgandcode.class);
			// Sits inside the try, so when parsing throws, no message is sent.
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
		Toast.makeText(activity.context, "请检查网络", Toast.LENGTH_SHORT).show();
	}
}
