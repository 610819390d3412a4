/*
 * Opens the in-app web view on the server's /team/zhuan page with the current user's uid as a
 * query parameter, passing the URL and screen title as the extras theurl and title.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

import belneria.callback.ApiClient;

class MyBalanceWebClickListener implements View.OnClickListener {
	final MyBalanceActivity activity;

	MyBalanceWebClickListener(MyBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, MyWebViewActivity.class);
		intent.putExtra(
				"theurl",
				ApiClient.baseUrl + "/team/zhuan?uid="
						+ this.activity.user.getuid());
		intent.putExtra("title", "赚库币");
		this.activity.startActivity(intent);
	}
}
