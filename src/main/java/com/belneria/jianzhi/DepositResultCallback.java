package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

import com.google.gson.Gson;

/*获取缴纳保证金后的结果数据*/ class DepositResultCallback implements ApiClient.Callback{
	final SincerityActivity activity;
	DepositResultCallback(SincerityActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		MsgAndCode msgAndCode = new MsgAndCode();
		Gson gson = new Gson();
		try {
			msgAndCode = gson.fromJson(response, MsgAndCode.class);
		} catch (Exception e) {
		}
		if (msgAndCode.getcode()>0) {
			Toast.makeText(activity.context, msgAndCode.getmsg(), Toast.LENGTH_SHORT).show();
			// Code 115 asks for payment. Any other positive code is taken as paid: 30 yuan is kept
			// (so it can be withdrawn) and shown with the pay button hidden.
			if (msgAndCode.getcode() == 115) {
				activity.showPayDialog();
			}else {
				activity.cache.setSincerity(3000);
				activity.moneyView.setText("30元");
				activity.payButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onError(String response) {
		
	}
}
