// Stand-in for the Baidu location SDK: one location fix (latitude 0 means no fix).
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String addrStr, city;

    public BDLocation(double latitude, double longitude, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
