/*
 * Runs on a background thread to read the installed version code and fetch the server's version
 * and configuration. It copies the configuration items into the activity's prefs and stores the
 * latest version number and update notes on the activity. When the server version is newer, it
 * posts message 0 to the activity's handler.
 */
package com.belneria.jianzhi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import belneria.network.MiscApi;

class LoadAppConfigThread extends Thread {
    final MainTabActivity activity;

    LoadAppConfigThread(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Boolean isLoggedIn = false;

        try {
            isLoggedIn = activity.prefs.isCompany();
            // The login state is read, but the configuration is always loaded
            isLoggedIn = true;

            if (isLoggedIn) {
                try {
                    // If the package lookup fails, the error is printed and currentVersionCode
                    // keeps its earlier value.
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                    activity.currentVersionCode = packageInfo.versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This network call happens here because the thread is off the UI thread. Any
                // exception from here on is swallowed by the outer catch and ends the run
                // silently.
                activity.versionInfo = MiscApi.checkVersion();
                activity.prefs.setOneItem(activity.versionInfo.getoneitem());
                activity.prefs.setOneId(activity.versionInfo.getoneid());
                activity.prefs.setSecItem(activity.versionInfo.getsecitem());
                activity.prefs.setSecId(activity.versionInfo.getsecid());
                activity.prefs.setAllShowAd(activity.versionInfo.getallshowad());

                if (activity.versionInfo != null) {
                    activity.latestVersion = activity.versionInfo.getversion();
                    activity.updateNotes = activity.versionInfo.getbody();
                }

                // For example, an installed code of 5 and a latest version of 7 sends message 0,
                // while equal values send nothing.
                if (activity.currentVersionCode < activity.latestVersion) {
                    activity.handler.sendEmptyMessage(0);
                }
            }

        } catch (Exception e) {
        }
    }
}
