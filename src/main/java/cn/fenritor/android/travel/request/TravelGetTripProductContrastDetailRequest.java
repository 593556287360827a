/*
 * Request pairing two strings, fxlbh and sxlbh, each set on its own; nothing requires both to be
 * set or to differ.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripProductContrastDetailRequest extends BaseRequest {

    private String fxlbh;
    private String sxlbh;

    public void setFxlbh(String fxlbh) {
        this.fxlbh = fxlbh;
    }

    public void setSxlbh(String sxlbh) {
        this.sxlbh = sxlbh;
    }
}
