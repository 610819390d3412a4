/*
 * On each tap, opens the url given at construction through a BrowserOpener built on the activity's
 * context.
 */
package com.belneria.jianzhi;

import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final boolean required;
    private final String url;

    OpenUrlClickListener(MissionStart activity, boolean required, String url) {
        this.activity = activity;
        this.required = required;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        new belneria.util.BrowserOpener(activity.context).openUrl(url);
    }
}
