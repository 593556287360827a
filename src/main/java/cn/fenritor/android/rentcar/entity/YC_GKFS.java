/*
 * Holds six string values, xq, sjq, sjz, dqcsky, kycplx and clbz, each stored and returned
 * unchanged, null until set. Nothing here parses them or checks one against another, so any rule
 * linking them belongs to the caller. As a Serializable class without a declared serialVersionUID,
 * its serialized form changes whenever its fields or methods do.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class YC_GKFS implements Serializable {
    private String xq;
    private String sjq;
    private String sjz;
    private String dqcsky;
    private String kycplx;
    private String clbz;

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getSjq() {
        return sjq;
    }

    public void setSjq(String sjq) {
        this.sjq = sjq;
    }

    public String getSjz() {
        return sjz;
    }

    public void setSjz(String sjz) {
        this.sjz = sjz;
    }

    public String getDqcsky() {
        return dqcsky;
    }

    public void setDqcsky(String dqcsky) {
        this.dqcsky = dqcsky;
    }

    public String getKycplx() {
        return kycplx;
    }

    public void setKycplx(String kycplx) {
        this.kycplx = kycplx;
    }

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }
}
