/*
 * Applies results that the balance background threads leave on the activity, on the handler's
 * looper: 0 builds the list adapter for the first page, 1 appends the pending next page, 2 shows
 * the refreshed balance and 3 shows a network-error toast.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import belneria.adapter.BalanceAdapter;

class MyBalanceHandler extends Handler {
	final MyBalanceActivity activity;

	MyBalanceHandler(MyBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			// first page loaded
			this.activity.balanceAdapter = new BalanceAdapter(this.activity,
					this.activity.balanceItems);

			this.activity.listView.setAdapter(this.activity.balanceAdapter);
			break;
		// Case 1 relies on case 0 having already created balanceAdapter.
		case 1:
			// next page loaded; fewer than 30 entries means no more pages
			if (this.activity.pendingBalances.size() < 30) {
				this.activity.hasMore = false;
			}
			Toast.makeText(this.activity.getApplicationContext(),
					"第" + (1 + this.activity.page) + "页", Toast.LENGTH_SHORT).show();

			this.activity.balanceItems.addAll(this.activity.pendingBalances);

			// balanceItems already holds the appended page, so the adapter receives the full list.
			this.activity.balanceAdapter.setBalances(this.activity.balanceItems);
			break;
		case 2:
			this.activity.balanceView.setText("您的库币个数为"
					+ this.activity.user.getbalance());
			break;
		case 3:
			Toast.makeText(this.activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}
}
