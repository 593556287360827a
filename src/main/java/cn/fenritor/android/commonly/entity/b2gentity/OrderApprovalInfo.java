/*
 * A Serializable record of thirteen strings, all readable through getters. Only sprbmmc, ygxm, zt
 * and spyj also have setters. The other nine are never assigned in this class and stay null unless
 * they are filled from outside.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class OrderApprovalInfo implements Serializable {
    private String sprbm;
    private String sprxm;
    private String spzt;
    private String spyj;
    private String spjb;
    private String sprbmmc;
    private String ygxm;
    private String ifjjspr;
    private String ifzjspr;
    private String spfsmc;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String spsj;
    private String ztmc;
    /**
     * zt and ztmc are separate strings, and setZt leaves ztmc as it was.
     */
    private String zt;

    public String getSprbm() {
        return sprbm;
    }

    public String getSprxm() {
        return sprxm;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSpyj() {
        return spyj;
    }

    public String getSpjb() {
        return spjb;
    }

    public String getSprbmmc() {
        return sprbmmc;
    }

    public String getYgxm() {
        return ygxm;
    }

    public String getIfjjspr() {
        return ifjjspr;
    }

    public String getIfzjspr() {
        return ifzjspr;
    }

    public String getSpfsmc() {
        return spfsmc;
    }

    public String getSpsj() {
        return spsj;
    }

    public String getZtmc() {
        return ztmc;
    }

    public String getZt() {
        return zt;
    }


    public void setSprbmmc(String sprbmmc) {
        this.sprbmmc = sprbmmc;
    }

    public void setYgxm(String ygxm) {
        this.ygxm = ygxm;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }
}
