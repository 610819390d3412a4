// Stand-in for the Baidu location SDK: the options are kept but do not change the fix.
package com.baidu.location;

/**
 * Nothing reads these fields back, so setScanSpan gives no repeated fixes, unlike the Baidu SDK.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private boolean openGps, needAddress;
    private String coorType, addrType;
    private int scanSpan;
    private LocationMode locationMode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
