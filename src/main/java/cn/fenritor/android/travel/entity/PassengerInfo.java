/*
 * Serializable passenger bean of fifteen string fields, among them cbzx and cbzxmc, lkid and lkxm,
 * pinyin, and zjlx with zjhm. Each setter stores its value unchanged, with no format, length or
 * null check. Nothing in the class keeps related fields consistent, such as zjlx with zjhm or cbzx
 * with cbzxmc, so callers must fill each one themselves.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class PassengerInfo implements Serializable {
    /**
     * Fixed at 1L; Java serialization compares only this value, so field changes that break old
     * data need a new number.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields start null, and only the default constructor exists, so a new instance is empty
     * until its setters run.
     */
    private String cbzx;
    private String cbzxmc;
    private String clkbh;
    /**
     * Kept as a plain String, so whatever text is set is stored unparsed and unvalidated.
     */
    private String csrq;
    private String hzhm;
    private String hzyxq;
    private String lkid;
    private String lklx;
    private String lkxm;
    private String lxdh;
    /**
     * Set and read like the other fields; setPinyin does not derive the value from lkxm.
     */
    private String pinyin;
    private String xb;
    private String zjhm;
    private String zjlx;
    private String zjqfg;

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public void setClkbh(String clkbh) {
        this.clkbh = clkbh;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setHzhm(String hzhm) {
        this.hzhm = hzhm;
    }

    public String getHzyxq() {
        return hzyxq;
    }

    public void setHzyxq(String hzyxq) {
        this.hzyxq = hzyxq;
    }

    public String getLkid() {
        return lkid;
    }

    public void setLkid(String lkid) {
        this.lkid = lkid;
    }

    public void setLklx(String lklx) {
        this.lklx = lklx;
    }

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjqfg() {
        return zjqfg;
    }

    public void setZjqfg(String zjqfg) {
        this.zjqfg = zjqfg;
    }
}
