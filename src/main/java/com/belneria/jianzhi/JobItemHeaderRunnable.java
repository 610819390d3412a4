/*
 * When run, tells the owning screen's refresh view to refresh its header.
 */
package com.belneria.jianzhi;

class JobItemHeaderRunnable implements Runnable {
	final jobitemshow owner;
	JobItemHeaderRunnable(jobitemshow owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.refreshView.refreshHeader();
	}
}
