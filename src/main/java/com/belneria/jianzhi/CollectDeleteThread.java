/*
 * Removes the jobs selected in the collection adapter from the user's collection on a background
 * thread. It reads getSelectedIds when run starts and sends one "del" request per id, each
 * carrying the user's id, channel, email and password.
 */
package com.belneria.jianzhi;

import belneria.network.JobRequests;

// 删除操作的线程
class CollectDeleteThread extends Thread {
	final CollectEditClickListener owner;

	CollectDeleteThread(CollectEditClickListener owner) {
		this.owner = owner;
	}

	public void run() {
		for (Integer i : owner.activity.adapter.getSelectedIds()) {
			JobRequests.addOrDeleteCollectionRaw(i.intValue(),
					owner.activity.user.getuserid(),
					owner.activity.user.getchannelid(),
					owner.activity.user.getuseremail(),
					owner.activity.user.getpassword(), "del");
		}
	}
}
