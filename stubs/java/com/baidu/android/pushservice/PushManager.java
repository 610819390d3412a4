// Stand-in for the Baidu push service: no push channel; only remembers whether work was started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static volatile boolean connected;
    private static volatile String apiKey;

    private PushManager() {
    }

    public static boolean isConnected(Context context) {
        return connected;
    }

    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
        connected = true;
    }

    public static void stopWork(Context context) {
        connected = false;
    }

    /** The api key of the last startWork, for tests. */
    public static String getApiKey() {
        return apiKey;
    }
}
