/*
 * When run, tells the owning screen's refresh view to refresh its footer.
 */
package com.belneria.jianzhi;

class JobItemFooterRunnable implements Runnable {
	final jobitemshow owner;
	JobItemFooterRunnable(jobitemshow owner) {
		this.owner = owner;
	}
    @Override
    public void run() {
        owner.refreshView.refreshFooter();
    }
}
