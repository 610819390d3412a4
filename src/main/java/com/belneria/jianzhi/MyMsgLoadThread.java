/*
 * Loads the first page of stored messages for fromId, clears the unread state, reads the picture
 * of the stored user, then posts message 3 so the handler builds the list.
 */
package com.belneria.jianzhi;

import belneria.db.MessageDao;
import belneria.db.UserStore;
import belneria.model.usermodel;

class MyMsgLoadThread extends Thread {
	final MyMsgActivity activity;

	MyMsgLoadThread(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MessageDao msgStore = new MessageDao(this.activity.context);

		if ((this.activity.fromId != null) && (!this.activity.fromId.equals(""))) {
			this.activity.messages = msgStore.getMessagesByUser(this.activity.fromId,
					0);
		} else {
			// A null or empty fromId falls back to the id "0".
			this.activity.messages = msgStore.getMessagesByUser("0", 0);
		}

		this.activity.clearUnread();

		usermodel user = new UserStore(this.activity.context).loadUser();
		if (user != null) {
			this.activity.userPic = user.getuserpic();
		}
		this.activity.handler.sendEmptyMessage(3);
	}
}
