/*
 * Holds the values for a nearby-place lookup, filled through setters; ywlx, gjz and csbh can also
 * be read back, while jd and wd are write-only here.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetNearPlaceRequest extends BaseRequest {
    private String ywlx;
    /**
     * jd and wd are plain strings, so any number format is left to the caller; no parsing or range
     * check happens here.
     */
    private String jd;
    private String wd;
    private String gjz;
    private String csbh;

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }
}
