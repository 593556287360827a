/*
 * Plain serializable holder for five strings of a version-check answer, filled through setters and
 * read back through getters, with no checks or conversion.
 */
package cn.fenritor.android.member.activity;

import java.io.Serializable;

/**
 * Answer of the version check (the "result" node): sts "1" when a newer build exists.
 */
public class UpdateInfo implements Serializable {

    /**
     * Held as a String, so "1" is text and must be compared as text; it is null if never set.
     */
    private String sts;
    /**
     * Stored exactly as given; nothing here parses or checks it.
     */
    private String url;
    private String qzgx;
    private String gxsm;
    private String bbh;

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQzgx() {
        return qzgx;
    }

    public void setQzgx(String qzgx) {
        this.qzgx = qzgx;
    }

    public String getGxsm() {
        return gxsm;
    }

    public void setGxsm(String gxsm) {
        this.gxsm = gxsm;
    }

    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }
}
