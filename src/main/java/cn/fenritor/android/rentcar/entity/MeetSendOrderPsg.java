/*
 * Serializable holder for four Strings, lxr, lxrsj, ckxm and cksj, each null until set.
 * RentCarOrderDetailCKInfos holds the same four names, and nothing here converts one type into the
 * other.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderPsg implements Serializable {
    private String lxr;
    private String lxrsj;
    private String ckxm;
    private String cksj;

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }
}
