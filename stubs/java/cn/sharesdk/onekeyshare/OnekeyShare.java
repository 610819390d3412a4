// Stand-in for the ShareSDK one-key share chooser: shows nothing; show() records what would be
// shared (OnekeyShare.lastShown, and Platform.lastShared with lastSharedPlatform null).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Setters write into one ShareParams, and show() publishes that same object rather than a copy, so
 * setters called after show() still change Platform.lastShared.
 */
public class OnekeyShare {
    /** The last chooser shown, for tests. */
    public static volatile OnekeyShare lastShown;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private boolean ssoDisabled;
    private int notificationIcon;
    private String notificationTitle;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void show(Context context) {
        lastShown = this;
        Platform.lastShared = params;
        Platform.lastSharedPlatform = null;
    }

    public Platform.ShareParams getParams() {
        return params;
    }

    public boolean isSsoDisabled() {
        return ssoDisabled;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }
}
