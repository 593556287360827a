/*
 * Serializable holder of thirteen strings. All are getter-only except xlbh, which is the one field
 * that can also be set after the object exists.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class ProductContrastEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Without setters, these fields hold whatever reflective filling such as deserialization gave
     * them, or null.
     */
    private String cfcs;
    private String dprs;
    private String fysm;
    private String jg;
    private String jtgj;
    private String lybq;
    private String pf;
    private String ts;
    private String xlmc;
    private String xlts;
    private String ydxz;
    /**
     * Unlike the other twelve, xlbh can be changed at any time through setXlbh; the rest stay as
     * first filled.
     */
    private String xlbh;
    private String zlfy;

    public String getCfcs() {
        return cfcs;
    }

    public String getDprs() {
        return dprs;
    }

    public String getFysm() {
        return fysm;
    }

    public String getJg() {
        return jg;
    }

    public String getJtgj() {
        return jtgj;
    }

    public String getLybq() {
        return lybq;
    }

    public String getPf() {
        return pf;
    }

    public String getTs() {
        return ts;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getXlts() {
        return xlts;
    }

    public String getYdxz() {
        return ydxz;
    }

    public String getZlfy() {
        return zlfy;
    }

    public String getXlbh() {
        return xlbh;
    }

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }
}
