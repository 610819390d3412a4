/*
 * Opens the ShareSDK one-key share dialog. It uses MissionStart's share title, picture and url,
 * plus the text given at construction.
 */
package com.belneria.jianzhi;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

class ShareClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final boolean required;
    private final String text;

    ShareClickListener(MissionStart activity, boolean required, String text) {
        this.activity = activity;
        this.required = required;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The SDK is initialised on every tap before the dialog is built. The same share url
        // serves as the title link, the content link and the site link.
        ShareSDK.initSDK(activity.context);
        OnekeyShare shareDialog = new OnekeyShare();
        shareDialog.disableSSOWhenAuthorize();
        shareDialog.setTitle(activity.shareTitle);
        shareDialog.setTitleUrl(activity.shareUrl);
        shareDialog.setImageUrl(activity.sharePicUrl);
        shareDialog.setText(text);
        shareDialog.setUrl(activity.shareUrl);
        shareDialog.setSite(activity.shareName);
        shareDialog.setSiteUrl(activity.shareUrl);
        shareDialog.show(activity.context);
    }
}
