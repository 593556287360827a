/*
 * Plain Serializable holder of twenty-two String fields, each with a getter and a setter, and no
 * other logic. Nothing is parsed or checked, and every value stays null until set. Most fields
 * come in cf…/dd… twins that mirror each other.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes copies serialized earlier unreadable.
 */
public class DynamicQuickBen implements Serializable {
    /**
     * hbh, qfrq, ycsj and ddrq have no twin. The rest pair up as cf…/dd…, and jhcf/jhdd pair by
     * suffix.
     */
    private String hbh;
    /**
     * cfjc and ddjc, like cfjcid and ddjcid, are separate values; nothing here keeps them
     * consistent with each other.
     */
    private String cfjc;
    private String ddjc;
    private String qfrq;
    /**
     * Since these are Strings, any comparison or arithmetic on jhcf and jhdd needs parsing by the
     * caller.
     */
    private String jhcf;
    private String ycsj;
    private String cfcsmc;
    private String ddcsmc;
    private String cfzw;
    private String cfhzl;
    private String ddzw;
    private String ddhzl;
    private String jhdd;
    private String ddrq;
    private String ddcsbh;
    /**
     * ddgdjd/ddgdwd and cfgdjd/cfgdwd are kept as text. Converting them to numbers is up to the
     * caller, and a null or empty value reaches it unchanged.
     */
    private String ddgdjd;
    private String ddgdwd;
    private String ddjcid;
    private String cfgdjd;
    private String cfgdwd;
    private String cfjcid;
    private String cfcsbh;

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getJhcf() {
        return jhcf;
    }

    public void setJhcf(String jhcf) {
        this.jhcf = jhcf;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    public String getDdcsmc() {
        return ddcsmc;
    }

    public void setDdcsmc(String ddcsmc) {
        this.ddcsmc = ddcsmc;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getCfhzl() {
        return cfhzl;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public String getJhdd() {
        return jhdd;
    }

    public void setJhdd(String jhdd) {
        this.jhdd = jhdd;
    }

    public String getDdrq() {
        return ddrq;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }

    public String getDdcsbh() {
        return ddcsbh;
    }

    public void setDdcsbh(String ddcsbh) {
        this.ddcsbh = ddcsbh;
    }

    public String getDdgdjd() {
        return ddgdjd;
    }

    public void setDdgdjd(String ddgdjd) {
        this.ddgdjd = ddgdjd;
    }

    public String getDdgdwd() {
        return ddgdwd;
    }

    public void setDdgdwd(String ddgdwd) {
        this.ddgdwd = ddgdwd;
    }

    public String getDdjcid() {
        return ddjcid;
    }

    public void setDdjcid(String ddjcid) {
        this.ddjcid = ddjcid;
    }

    public String getCfgdjd() {
        return cfgdjd;
    }

    public void setCfgdjd(String cfgdjd) {
        this.cfgdjd = cfgdjd;
    }

    public String getCfgdwd() {
        return cfgdwd;
    }

    public void setCfgdwd(String cfgdwd) {
        this.cfgdwd = cfgdwd;
    }

    public String getCfjcid() {
        return cfjcid;
    }

    public void setCfjcid(String cfjcid) {
        this.cfjcid = cfjcid;
    }

    public String getCfcsbh() {
        return cfcsbh;
    }

    public void setCfcsbh(String cfcsbh) {
        this.cfcsbh = cfcsbh;
    }
}
