/*
 * Shows the url given at construction inside MyWebViewActivity instead of an outside browser. It
 * passes the url as "theurl" with the fixed title 赚钱任务.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;

class OpenWebViewClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final boolean required;
    private final String url;

    OpenWebViewClickListener(MissionStart activity, boolean required, String url) {
        this.activity = activity;
        this.required = required;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MyWebViewActivity.class);
        intent.putExtra("theurl", url);
        intent.putExtra("title", "赚钱任务");
        activity.startActivity(intent);
    }
}
