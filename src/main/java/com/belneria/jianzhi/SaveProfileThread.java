/*
 * Sends the user to updateUserInfo on a worker thread, stores the returned status code on the
 * activity, and then posts message 0.
 */
package com.belneria.jianzhi;

class SaveProfileThread extends Thread {
    final SaveProfileClickListener listener;

    SaveProfileThread(SaveProfileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.statusCode = belneria.network.UserApi.updateUserInfo(listener.activity.user);
        listener.activity.handler.sendEmptyMessage(0);
    }
}
