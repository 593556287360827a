/*
 * Holds fourteen string values for one record, each stored and returned unchanged by its accessor,
 * with null for any not set. sfykj, ycsj and cxzmc share name and String type with the order list
 * entities, so values copy across without conversion. Because it is Serializable with no declared
 * serialVersionUID, changing its fields or methods makes earlier serialized instances fail to
 * deserialize.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCaroOrderDetailUseCarInfos implements Serializable {
    /**
     * Every field is a String, so parsing any value into a number, flag or time, and handling null
     * or malformed text, falls to the caller.
     */
    private String sfykj;
    private String cfcszw;
    private String mdcszw;
    private String ycsj;
    private String hbcch;
    private String xcsm;
    private String jslx;
    private String qxgz;
    private String ddgz;
    private String cxzmc;
    private String fwys;
    private String fwbz;
    private String cxmc;
    private String zws;

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getCfcszw() {
        return cfcszw;
    }

    public void setCfcszw(String cfcszw) {
        this.cfcszw = cfcszw;
    }

    public String getMdcszw() {
        return mdcszw;
    }

    public void setMdcszw(String mdcszw) {
        this.mdcszw = mdcszw;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getHbcch() {
        return hbcch;
    }

    public void setHbcch(String hbcch) {
        this.hbcch = hbcch;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getDdgz() {
        return ddgz;
    }

    public void setDdgz(String ddgz) {
        this.ddgz = ddgz;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getCxmc() {
        return cxmc;
    }

    public void setCxmc(String cxmc) {
        this.cxmc = cxmc;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }
}
