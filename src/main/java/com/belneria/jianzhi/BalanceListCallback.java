/*
 * Turns the balance-record JSON array into activity.balances with Gson, then binds it to the
 * activity's list through a new BalanceAdapter.
 */
package com.belneria.jianzhi;

import belneria.adapter.BalanceAdapter;
import belneria.callback.ApiClient;

import com.google.gson.Gson;

/*解析返回的json，获取收支记录列表*/ class BalanceListCallback implements ApiClient.Callback{
	final SincerityActivity activity;
	BalanceListCallback(SincerityActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		Gson gson = new Gson();
		try {
			activity.balances = gson.fromJson(response, new BalanceListType(this).getType());
		} catch (Exception e) {
		}
		// Runs even when parsing throws, so the adapter then gets whatever balances held before.
		BalanceAdapter balanceAdapter = new BalanceAdapter(activity.context, activity.balances);
		activity.listView.setAdapter(balanceAdapter);
	}

	@Override
	public void onError(String response) {
		
	}
}
