/*
 * Opens a user's resume page in MyWebViewActivity when a row of the user list is tapped.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.callback.ApiClient;

class UserListItemClickListener implements AdapterView.OnItemClickListener {
	final UserListActivity owner;

	UserListItemClickListener(UserListActivity owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.context, MyWebViewActivity.class);
		intent.putExtra("title", "用户简历");
		// The URL joins userId and the tapped user's uid with a dash, so 12 and 40 give
		// baseUrl/phone/p_onejianli/12-40. The position indexes userList, which is the same list
		// the adapter was built from.
		intent.putExtra("theurl", ApiClient.baseUrl
				+ "/phone/p_onejianli/" + owner.userId + "-"
				+ owner.userList.get(position).getuid());
		owner.context.startActivity(intent);
	}
}
