/*
 * Holds one order entry as fourteen string fields with plain getters and setters. Several come as
 * pairs of a value and its mc-suffixed text, such as cfcs and cfcsmc, ddcs and ddcsmc, and xlzt
 * and xlztmc, and each is set on its own.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMyorderListInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing keeps a pair such as cfcs and cfcsmc in step. Setting one leaves the other
     * unchanged, so callers must set both.
     */
    private String cfcs;
    private String cfcsmc;
    private String cplx;
    private String ddcs;
    private String ddcsmc;
    private String id;
    /**
     * jg and zk are strings, so any arithmetic use requires the caller to parse them and handle
     * null or non-numeric text.
     */
    private String jg;
    private String lx;
    private String qfrs;
    private String qfrz;
    private String tsfs;
    /**
     * xlztmc is not derived from xlzt. Unlike DepositBill.formatZt, no mapping method exists here,
     * so both values must come from the same source.
     */
    private String xlzt;
    private String xlztmc;
    private String zk;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getDdcsmc() {
        return ddcsmc;
    }

    public void setDdcsmc(String ddcsmc) {
        this.ddcsmc = ddcsmc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getQfrs() {
        return qfrs;
    }

    public void setQfrs(String qfrs) {
        this.qfrs = qfrs;
    }

    public String getQfrz() {
        return qfrz;
    }

    public void setQfrz(String qfrz) {
        this.qfrz = qfrz;
    }

    public String getTsfs() {
        return tsfs;
    }

    public void setTsfs(String tsfs) {
        this.tsfs = tsfs;
    }

    public String getXlzt() {
        return xlzt;
    }

    public void setXlzt(String xlzt) {
        this.xlzt = xlzt;
    }

    public String getXlztmc() {
        return xlztmc;
    }

    public void setXlztmc(String xlztmc) {
        this.xlztmc = xlztmc;
    }

    public String getZk() {
        return zk;
    }

    public void setZk(String zk) {
        this.zk = zk;
    }
}
