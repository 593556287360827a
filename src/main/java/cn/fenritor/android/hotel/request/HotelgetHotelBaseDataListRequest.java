/*
 * Adds a single gngj String to BaseRequest; this request type has no other field of its own.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HotelgetHotelBaseDataListRequest extends BaseRequest {
    private String gngj;

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }
}
