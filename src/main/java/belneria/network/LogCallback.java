/*
 * Callback that writes both success and error bodies to Android's error log under tag eee.
 */
package belneria.network;

import android.util.Log;

import belneria.callback.ApiClient;

class LogCallback implements ApiClient.Callback{
	@Override
	public void onSuccess(String string) {
		Log.e("eee", string);
	}
	@Override
	public void onError(String string) {
		Log.e("eee", string);
	}
	
}
