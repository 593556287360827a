/*
 * Serializable holder of three string values, ccsx, sqdh and xm, each with a plain getter and
 * setter and no checks, so null or empty input is stored as is.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelTripInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ccsx;
    private String sqdh;
    private String xm;

    public String getCcsx() {
        return ccsx;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getXm() {
        return xm;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
}
