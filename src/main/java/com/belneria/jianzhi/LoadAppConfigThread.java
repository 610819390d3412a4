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
            isLoggedIn = activity.userPrefs.isCompany();
            // The login state is read, but the configuration is always loaded
            isLoggedIn = true;

            if (isLoggedIn) {
                try {
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                    activity.currentVersionCode = packageInfo.versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.cityVision = MiscApi.checkVersion();
                activity.userPrefs.setOneItem(activity.cityVision.getoneitem());
                activity.userPrefs.setOneId(activity.cityVision.getoneid());
                activity.userPrefs.setSecItem(activity.cityVision.getsecitem());
                activity.userPrefs.setSecId(activity.cityVision.getsecid());
                activity.userPrefs.setAllShowAd(activity.cityVision.getallshowad());

                if (activity.cityVision != null) {
                    activity.latestVersion = activity.cityVision.getversion();
                    activity.updateNotes = activity.cityVision.getbody();
                }

                if (activity.currentVersionCode < activity.latestVersion) {
                    activity.handler.sendEmptyMessage(0);
                }
            }

        } catch (Exception e) {
        }
    }
}
