/*
 * Serves pull-to-refresh on the message list by loading the next older page from the local store
 * and putting it in front; in both outcomes it ends the refresh with message 5.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.db.MessageDao;
import belneria.model.Msgmodel;

import java.util.ArrayList;
import java.util.List;

class MyMsgRefreshRunnable implements Runnable {
	final MyMsgActivity activity;

	MyMsgRefreshRunnable(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MessageDao msgStore = new MessageDao(this.activity);

		List<Msgmodel> messages = new ArrayList();

		if ((this.activity.fromId != null) && (!this.activity.fromId.equals(""))) {
			messages = msgStore.getMessagesByUser(this.activity.fromId,
					this.activity.page);
		} else {
			messages = msgStore.getMessagesByUser("0", this.activity.page);
		}

		// older messages are put in front of the list
		if ((messages != null) && (messages.size() > 0)) {
			// page advances only when rows came back, so an empty result leaves it on the same
			// page and shows the top-reached toast instead.
			activity.page += 1;

			activity.messages.addAll(0, messages);

			activity.msgAdapter.setMessages(activity.messages);

		} else {
			Toast.makeText(this.activity.getApplicationContext(), "已到顶部", Toast.LENGTH_SHORT).show();
		}
		this.activity.handler.sendEmptyMessage(5);
	}
}
