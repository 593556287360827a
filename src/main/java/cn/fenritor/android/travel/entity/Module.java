/*
 * Serializable bean of four strings: img and mkbh can only be read, while mklx and mkmc also have
 * setters.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class Module implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * img and mkbh have no setter, so they stay null unless filled from outside normal calls, for
     * example by deserialization.
     */
    private String img;
    private String mkbh;
    private String mklx;
    private String mkmc;

    public String getImg() {
        return img;
    }

    public String getMkbh() {
        return mkbh;
    }

    public String getMklx() {
        return mklx;
    }

    public void setMklx(String mklx) {
        this.mklx = mklx;
    }

    public String getMkmc() {
        return mkmc;
    }

    public void setMkmc(String mkmc) {
        this.mkmc = mkmc;
    }
}
