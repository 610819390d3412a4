/*
 * Waits one second off the UI thread, then sends message 8 to the main tab activity's handler.
 */
package com.belneria.jianzhi;

class DelayedMessageThread extends Thread {
    final MainTabActivity activity;

    DelayedMessageThread(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted the exception is swallowed, and message 8 is still sent.
            Thread.sleep(1000);
        } catch (Exception e) { }

        activity.handler.sendEmptyMessage(8);
    }
}
