package com.belneria.jianzhi;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final String imageUrl;

    SaveImageClickListener(MissionStart activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new download of imageUrl under the file name "earn_img.jpg".
        belneria.util.DownloadNotifier downloader = new belneria.util.DownloadNotifier(activity.context, imageUrl, "earn_img.jpg");
        downloader.start();
    }
}
