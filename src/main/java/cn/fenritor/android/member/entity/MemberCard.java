/*
 * Serializable pair of strings, clkh and zgsmc, with plain accessors.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class MemberCard implements Serializable {
    /**
     * Neither field is checked or trimmed, so values come back exactly as set.
     */
    private String clkh;
    private String zgsmc;

    public String getClkh() {
        return clkh;
    }

    public void setClkh(String clkh) {
        this.clkh = clkh;
    }

    public String getZgsmc() {
        return zgsmc;
    }

    public void setZgsmc(String zgsmc) {
        this.zgsmc = zgsmc;
    }
}
