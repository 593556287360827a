/*
 * Holds ten String values behind plain getters and setters, each starting null and stored as given
 * with no check. It implements Serializable without a declared serialVersionUID, so editing the
 * field list stops older serialized instances from reading back.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class Hotel_BxInfo implements Serializable {
    private String bxlx;
    /**
     * bxName is the one camel-case name among all-lowercase fields, and its accessors follow it
     * exactly (getBxName, setBxName), so a rename must change all three together.
     */
    private String bxName;
    private String bxfs;
    private String cjr;
    /**
     * cjr and cjrid are set independently, and nothing here keeps one in step with the other.
     */
    private String cjrid;
    private String sjrdh;
    private String xb;
    private String csrq;
    private String zjlx;
    private String zjhm;

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxName() {
        return bxName;
    }

    public void setBxName(String bxName) {
        this.bxName = bxName;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
}
