/*
 * Holds a single entry of six string fields, all null until set and never checked or converted
 * here. GgdxGorup collects these entries in a list next to a time string.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class Ggdx implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is stored as given: no setter trims, parses or rejects its argument, so null and
     * empty values pass straight through.
     */
    private String bh;
    private String bt;
    private String fbsj;
    private String lx;
    private String nr;
    private String yxq;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }
}
