// Stand-in for the Baidu location SDK: a fix taken from system properties; no device.
// Properties: location.lat, location.lng, location.addr, location.city (no location.lat = no fix, latitude 0).
// start(), and requestLocation() on a started client, each post one onReceiveLocation per listener to the
// main looper; a fix still queued when stop() has been called is dropped. There is no repeating timer.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    /** The fix the settings give now. */
    private static BDLocation currentFix() {
        String lat = System.getProperty("location.lat");
        if (lat == null || lat.trim().length() == 0) {
            return new BDLocation(0, 0, null, null);
        }
        return new BDLocation(parse(lat), parse(System.getProperty("location.lng")),
                System.getProperty("location.addr"), System.getProperty("location.city"));
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void deliver() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = currentFix();
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener l : copy) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }
}
