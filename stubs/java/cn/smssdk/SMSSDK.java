// Stand-in for the SMS verification SDK: sends no SMS. getVerificationCode records the phone
// (getLastPhone / getLastCountry) and answers every registered handler with RESULT_COMPLETE on a
// background thread.
package cn.smssdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static volatile String lastCountry, lastPhone;

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        lastCountry = country;
        lastPhone = phone;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : handlers) {
                    h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.TRUE);
                }
            }
        }, "SMSSDK");
        t.setDaemon(true);
        t.start();
    }

    // For tests.

    public static String getLastPhone() {
        return lastPhone;
    }

    public static String getLastCountry() {
        return lastCountry;
    }

    /** Forgets the handlers and the last request (tests run in one JVM). */
    public static void reset() {
        handlers.clear();
        lastCountry = null;
        lastPhone = null;
    }
}
