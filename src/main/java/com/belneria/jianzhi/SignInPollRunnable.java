package com.belneria.jianzhi;

/**
 * Loads sign-in info and, while the timer flag is set, posts the
 * timeout task again after 15 seconds.
 */
class SignInPollRunnable implements Runnable {
    final SignInActivity activity;

    SignInPollRunnable(SignInActivity activity) {
        this.activity = activity;
    }

    /**
     * Reschedules timeoutTask, not this runnable, 15 seconds later. Clearing timerStarted stops
     * the chain after this run.
     */
    @Override
    public void run() {
        activity.loadSignInfo();
        if (activity.timerStarted) {
            activity.handler.postDelayed(activity.timeoutTask, 15000);
        }
    }
}
