/*
 * Registration request that adds five strings to BaseRequest: sjh, sjyzm, xm, zjhm and zjlx.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MobileRegistrationRequest extends BaseRequest {

    /**
     * zjlx is declared first but its accessors come last; like every field here it stays null
     * until set, and none is checked.
     */
    private String zjlx;
    private String sjh;
    private String sjyzm;
    private String xm;
    private String zjhm;

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getSjyzm() {
        return sjyzm;
    }

    public void setSjyzm(String sjyzm) {
        this.sjyzm = sjyzm;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
