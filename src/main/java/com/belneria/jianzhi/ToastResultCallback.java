/*
 * Parses a msgandcode reply with the activity's shared gson, reached through two owner links, and
 * toasts the message when the code is positive.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.tclass;

/*结果码大于0时提示返回的消息*/
class ToastResultCallback implements ApiClient.Callback{
	final SignInJobSelectListener owner;
	ToastResultCallback(SignInJobSelectListener owner){
		this.owner = owner;
	}
	@Override
	public void onSuccess(String response) {
		try {
			tclass.msgandcode msgAndCode = owner.owner.activity.gson.fromJson(response, tclass.msgandcode.class);
			// Codes of 0 or below, a null result and parse failures all show nothing.
			if(msgAndCode!= null && msgAndCode.getcode()>0){
				Toast.makeText(owner.owner.activity.context, msgAndCode.getmsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
	}
}
