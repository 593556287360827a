/*
 * Serializable holder of one menu entry: the strings cpbh, cpmc, icon and sfrm plus an int resId,
 * all set and read through plain accessors with no checks.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class ProductMenu implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cpbh;
    private String cpmc;
    private String icon;
    /**
     * An int, so it is 0 when never set, while the String fields are null when never set.
     */
    private int resId;
    private String sfrm;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getSfrm() {
        return sfrm;
    }

    public void setSfrm(String sfrm) {
        this.sfrm = sfrm;
    }
}
