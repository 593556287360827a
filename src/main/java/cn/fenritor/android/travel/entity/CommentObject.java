/*
 * Read-only Serializable holder of seven strings: cypf, dpnr, dpsj, dpzh, dypf, xlpf and zspf.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class CommentObject implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No setter or constructor fills these, so values can only be set from outside normal calls,
     * for example by reflection; otherwise every getter returns null.
     */
    private String cypf;
    private String dpnr;
    private String dpsj;
    private String dpzh;
    private String dypf;
    private String xlpf;
    private String zspf;

    public String getCypf() {
        return cypf;
    }

    public String getDpnr() {
        return dpnr;
    }

    public String getDpsj() {
        return dpsj;
    }

    public String getDpzh() {
        return dpzh;
    }

    public String getDypf() {
        return dypf;
    }

    public String getXlpf() {
        return xlpf;
    }

    public String getZspf() {
        return zspf;
    }
}
