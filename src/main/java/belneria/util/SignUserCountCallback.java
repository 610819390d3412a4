/*
 * Counts the elements of the JSON array the server returns and toasts that number, e.g. two
 * entries give "已签到2人"; replies that are not an array, and network errors, show nothing.
 */
package belneria.util;

import android.content.Context;
import android.widget.Toast;

import belneria.callback.ApiClient;

import org.json.JSONArray;

/**
 * 提示该兼职已签到的人数
 */
class SignUserCountCallback implements ApiClient.Callback {
	private final Context context;

	SignUserCountCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONArray users = new JSONArray(response);
			Toast.makeText(context, "已签到" + users.length() + "人", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
	}
}
