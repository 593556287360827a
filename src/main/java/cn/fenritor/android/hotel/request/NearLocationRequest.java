/*
 * Carries a lon/lat pair as doubles on top of BaseRequest; unlike the String fields of the other
 * requests, an unset value reads as 0.0, not null.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class NearLocationRequest extends BaseRequest {
    private double lon;
    private double lat;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
