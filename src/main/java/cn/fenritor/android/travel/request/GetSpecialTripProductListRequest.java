/*
 * Request of four string values on top of BaseRequest, set through setters only. None is checked
 * or given a default, so each stays null until it is set.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetSpecialTripProductListRequest extends BaseRequest {

    private String cfcs;
    private String sfzty;
    private String tjlx;
    private String xllx;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setSfzty(String sfzty) {
        this.sfzty = sfzty;
    }

    public void setTjlx(String tjlx) {
        this.tjlx = tjlx;
    }

    public void setXllx(String xllx) {
        this.xllx = xllx;
    }
}
