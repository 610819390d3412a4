package com.belneria.jianzhi;

import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final boolean flag;
    private final String url;

    OpenUrlClickListener(MissionStart activity, boolean flag, String url) {
        this.activity = activity;
        this.flag = flag;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        new belneria.util.BrowserOpener(activity.context).openUrl(url);
    }
}
