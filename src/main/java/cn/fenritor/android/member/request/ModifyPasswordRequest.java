/*
 * Request that adds seven strings for a password change to BaseRequest, each set through its own
 * plain accessor with no checks.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ModifyPasswordRequest extends BaseRequest {

    /**
     * xmmjm and xmm are separate fields, and this class never derives one from the other, so
     * callers fill each themselves.
     */
    private String xmmjm;
    private String sjhm;
    /**
     * mmfs is a plain string; nothing here ties its value to which of the other fields must be
     * present.
     */
    private String mmfs;
    private String yzm;
    private String hykh;
    private String clkzcm;
    private String xmm;

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getMmfs() {
        return mmfs;
    }

    public void setMmfs(String mmfs) {
        this.mmfs = mmfs;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getHykh() {
        return hykh;
    }

    public void setHykh(String hykh) {
        this.hykh = hykh;
    }

    public String getClkzcm() {
        return clkzcm;
    }

    public void setClkzcm(String clkzcm) {
        this.clkzcm = clkzcm;
    }

    public String getXmm() {
        return xmm;
    }

    public void setXmm(String xmm) {
        this.xmm = xmm;
    }

    public String getXmmjm() {
        return xmmjm;
    }

    public void setXmmjm(String xmmjm) {
        this.xmmjm = xmmjm;
    }
}
