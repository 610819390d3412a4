/*
 * Scrolls the job detail scroll view back to its top; the handler posts it after each redraw.
 */
package com.belneria.jianzhi;

class ScrollToTopRunnable implements Runnable {
    final JobItemShowHandler owner;

    ScrollToTopRunnable(JobItemShowHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.scrollView.scrollTo(0, 0);
    }
}
