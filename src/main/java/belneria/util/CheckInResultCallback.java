/*
 * Parses the reply as tclass.msgandcode and toasts msg only when code is above 0, and unreadable
 * replies show nothing. With a controller, it then calls showSignedCount after every successful
 * reply, whatever the code. A network error only shows a prompt to check the network.
 */
package belneria.util;

import android.content.Context;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.tclass;

import com.google.gson.Gson;

/**
 * 结果码大于0时提示返回的消息；给了 controller 时随后提示已签到人数
 */
class CheckInResultCallback implements ApiClient.Callback {
	private final Context context;
	private final CheckInController controller;

	CheckInResultCallback(Context context, CheckInController controller) {
		this.context = context;
		this.controller = controller;
	}

	@Override
	public void onSuccess(String response) {
		try {
			tclass.msgandcode msgAndCode = new Gson().fromJson(response, tclass.msgandcode.class);
			if (msgAndCode != null && msgAndCode.getcode() > 0) {
				Toast.makeText(context, msgAndCode.getmsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
		if (controller != null) {
			controller.showSignedCount();
		}
	}

	@Override
	public void onError(String response) {
		Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
	}
}
