// Stand-in for the Rong IM location message: a point, a place name and a map image address.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private final double lat, lng;
    private final String poi;
    private final Uri imgUri;

    private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUri = imgUri;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }
}
