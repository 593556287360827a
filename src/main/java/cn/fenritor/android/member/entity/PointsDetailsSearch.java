/*
 * Serializable row of three strings: bz, xfrq and csjf.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class PointsDetailsSearch implements Serializable {
    private String bz;
    private String xfrq;
    /**
     * csjf is stored as text, not as a number, so totals need parsing first.
     */
    private String csjf;

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getXfrq() {
        return xfrq;
    }

    public void setXfrq(String xfrq) {
        this.xfrq = xfrq;
    }

    public String getCsjf() {
        return csjf;
    }

    public void setCsjf(String csjf) {
        this.csjf = csjf;
    }
}
