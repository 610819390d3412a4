/*
 * Fetches the resume for activity.theUid into detailUser, then sends message 0 so the handler can
 * show it.
 */
package com.belneria.jianzhi;

import belneria.network.UserApi;

/*查看用户详情*/class LoadUserThread extends Thread{
	final UserDetailActivity activity;
	LoadUserThread(UserDetailActivity activity){this.activity = activity;}
	public void run() {
		activity.detailUser = UserApi.getUserResume(activity.theUid);
		activity.handler.sendEmptyMessage(0);
	}	
}
