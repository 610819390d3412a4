/*
 * Handles the withdraw reply: a positive code is toasted, code 111 then opens the withdraw-info
 * web page, and any other code of 110 or more clears the cached deposit and shows it as unpaid.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

import com.google.gson.Gson;

/* 执行提现操作*/ class WithdrawResultCallback implements ApiClient.Callback{
	final WithdrawConfirmCallback owner;
	WithdrawResultCallback(WithdrawConfirmCallback owner){
		this.owner = owner;
	}
	@Override
	public void onSuccess(String response) {
		// An empty or unreadable answer leaves it null and says so.
		MsgAndCode msgAndCode = null;
		Gson gson = new Gson();
		try {
			msgAndCode = gson.fromJson(response, MsgAndCode.class);
		} catch (Exception e) {
		}
		if (msgAndCode == null) {
			Toast.makeText(owner.activity.context, "请检查网络", Toast.LENGTH_LONG).show();
		} else if (msgAndCode.getcode()>0) {
			Toast.makeText(owner.activity.context, msgAndCode.getmsg(), Toast.LENGTH_LONG).show();
			// 111 is tested first, so it opens the page without clearing; 110 and codes above 111
			// clear it, so 112 sets sincerity to 0.
			if (msgAndCode.getcode() == 111) {
				Intent intent = new Intent(owner.activity.context, MyWebViewActivity.class);
				// The page address is ApiClient.baseUrl followed by /phone/withdraw.
				intent.putExtra("theurl", ApiClient.baseUrl + "/phone/withdraw");
				intent.putExtra("title", "修改提现信息");
				owner.activity.startActivity(intent);
			}else if (msgAndCode.getcode() >= 110) {
				owner.activity.cache.setSincerity(0);
				owner.activity.moneyView.setText("未缴纳");
			}
		}
	}
	@Override
	public void onError(String response) {
		
	}
}
