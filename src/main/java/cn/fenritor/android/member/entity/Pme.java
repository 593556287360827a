/*
 * Serializable holder for csbh, csz1 and csz2, all strings with plain accessors.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class Pme implements Serializable {
    /**
     * Nothing is validated, so a value that was never set stays null.
     */
    private String csbh;
    private String csz1;
    private String csz2;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsz1() {
        return csz1;
    }

    public void setCsz1(String csz1) {
        this.csz1 = csz1;
    }

    public String getCsz2() {
        return csz2;
    }

    public void setCsz2(String csz2) {
        this.csz2 = csz2;
    }
}
