/*
 * Starts an app download when a "download now" button is tapped. The download details come from a
 * JSON string with url, name and msg fields. The msg value is kept in a static field on
 * MissionStart, and a progress callback is attached to the downloader.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.TextView;

import belneria.util.DownloadNotifier;

import org.json.JSONObject;

class DownloadClickListener implements View.OnClickListener {
    private final String jsonInfo;
    final MissionStart start;
    private final boolean enabled;

    DownloadClickListener(MissionStart start, boolean isEnabled, String info) {
        this.start = start;
        this.enabled = isEnabled;
        this.jsonInfo = info;
    }

    @Override
    public void onClick(View view) {
        TextView btn = (TextView) view;
        // Only the "download now" label triggers work, so taps after the text changes to
        // "downloading..." do nothing. An empty or null info string also does nothing.
        if (btn.getText().toString().equals("立即下载") && jsonInfo != null && !jsonInfo.equals("")) {
            try {
                // Parse JSON info
                JSONObject downloadInfo = new JSONObject(jsonInfo);
                // getString throws if "url", "name" or "msg" is missing. The catch below then
                // drops the tap and leaves the button text unchanged.
                String downloadUrl = downloadInfo.getString("url");
                String downloadName = downloadInfo.getString("name");
                MissionStart.addedAppMessage = downloadInfo.getString("msg");

                DownloadNotifier downloader = new DownloadNotifier(start.context, downloadUrl, downloadName);
                // Auto-install is set before start() so that it already applies to this download.
                downloader.setAutoInstall(true);
                downloader.start();
                downloader.setListener(new DownloadProgressCallback(this, btn));

                btn.setText("下载中...");
            } catch (Exception e) { }
        }
    }
}
