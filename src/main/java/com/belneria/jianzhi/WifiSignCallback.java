/*
 * Parses the Wi-Fi sign result into a tclass.msgandcode object stored on the activity, then sends
 * message 1 for WifiSignHandler.
 */
package com.belneria.jianzhi;

import belneria.callback.ApiClient;
import belneria.model.tclass;

import com.google.gson.Gson;

class WifiSignCallback implements ApiClient.Callback {
	final WifiSignActivity owner;

	WifiSignCallback(WifiSignActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
		try {
			Gson gson = new Gson();
			owner.apiMessages = gson.fromJson(result,
					tclass.msgandcode.class);
			// Reached only when parsing did not throw. A failed parse or an error callback sends
			// no message.
			owner.handler.sendEmptyMessage(1);
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String error) {
	}

}
