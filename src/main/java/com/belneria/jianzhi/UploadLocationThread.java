/*
 * Sends the current user's id with a location and address to the server on a background thread.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;

class UploadLocationThread extends Thread {
    /**
     * The coordinates and address are fixed when the thread is created.
     */
    private final double latitude;
    private final double longitude;
    private final String address;
    final LocationListener listener;

    UploadLocationThread(LocationListener listener, double latitude, double longitude, String address) {
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void run() {
        // The user id is read when the thread runs, from the activity held by the listener.
        int userId = listener.activity.user.getuid();
        MiscApi.updateLocation(userId, latitude, longitude, address);
    }
}
