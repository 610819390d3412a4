// Stand-in for the Baidu mobile statistics service: reports nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Empty bodies; Baidu's SDK records these calls as usage statistics.
 */
public class StatService {
    private StatService() {
    }

    public static void setAppChannel(String channel) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
