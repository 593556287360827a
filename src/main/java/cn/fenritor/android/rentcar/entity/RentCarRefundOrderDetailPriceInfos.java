/*
 * Holds five string values, zjg, ddje, sxf, bxf and fwf, each with plain accessors. Nothing here
 * parses them or ties one to another, so any consistency between them must be kept by whoever
 * fills the object, and a caller doing arithmetic must parse each one and handle null.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarRefundOrderDetailPriceInfos implements Serializable {
    private String zjg;
    private String ddje;
    private String sxf;
    private String bxf;
    private String fwf;

    public String getZjg() {
        return zjg;
    }

    public void setZjg(String zjg) {
        this.zjg = zjg;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getBxf() {
        return bxf;
    }

    public void setBxf(String bxf) {
        this.bxf = bxf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }
}
