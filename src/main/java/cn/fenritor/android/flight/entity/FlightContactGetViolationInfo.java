/*
 * Holds string fields tied to one cxrlx/cxrid pair. Its only logic is that getWbsxdm falls back
 * from wbsxdm to wbsxbh.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

public class FlightContactGetViolationInfo {


    private String cxrlx;
    private String cxrid;
    private String wbsxdm;
    private String wbsxsm;
    private String gkfs;
    /**
     * No accessor reads or writes wbsxbh; getWbsxdm is its only reader.
     */
    private String wbsxbh;

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. So wbsxdm "" with wbsxbh "X" returns "X", and
     * both null returns null.
     */
    public String getWbsxdm() {
        if(!TextUtils.isEmpty(wbsxdm)) {
            return wbsxdm;
        }
        return wbsxbh;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
