/*
 * Serializable holder of seven strings, each with a plain getter and setter. Nothing is checked,
 * converted or defaulted, so a field never set reads null, and any numeric value stays text that
 * callers parse themselves. With no serialVersionUID declared, the id is computed from the class,
 * so changing the fields stops older serialized copies from being read.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class AgainStandardHotel implements Serializable {
    private String clbz;
    private String rzrxm;
    private String gkfs;
    private String sfwb;
    private String clkid;
    private String wbbh;
    private String wbje;

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }

    public String getRzrxm() {
        return rzrxm;
    }

    public void setRzrxm(String rzrxm) {
        this.rzrxm = rzrxm;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getWbbh() {
        return wbbh;
    }

    public void setWbbh(String wbbh) {
        this.wbbh = wbbh;
    }

    public String getWbje() {
        return wbje;
    }

    public void setWbje(String wbje) {
        this.wbje = wbje;
    }
}
