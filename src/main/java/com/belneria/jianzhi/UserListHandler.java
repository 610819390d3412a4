/*
 * Handles message 0, which UserListCallback sends after parsing, by building a UserListAdapter
 * over the activity's userList and setting it on the list view. All other codes are ignored.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

import belneria.adapter.UserListAdapter;

class UserListHandler extends Handler {
	final UserListActivity owner;

	UserListHandler(UserListActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			UserListAdapter adapter = new UserListAdapter(owner.context,
					owner.userList);
			owner.listView.setAdapter(adapter);
			break;

		}
	}
}
