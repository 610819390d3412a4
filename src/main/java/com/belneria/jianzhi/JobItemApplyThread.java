/*
 * Sends the apply request for the current user and job off the main thread. It then passes the
 * returned text to the handler as message 7, which shows it and starts a refresh.
 */
package com.belneria.jianzhi;

import android.os.Message;

import belneria.network.CommentReplyApi;

class JobItemApplyThread extends Thread {
	final jobitemshow owner;
	JobItemApplyThread(jobitemshow owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// 报名职位
		String result = CommentReplyApi.applyJob(
				owner.user.getuid(), owner.job.getid());
		Message message = new Message();
		message.obj = result;
		message.what = 7;
		owner.handler.sendMessage(message);
	}
}
