/*
 * Serializable, read-only set of three strings, tss, tsz and zsts; with no setters, each stays
 * null unless filled from outside normal calls.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DaysRange implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tss;
    private String tsz;
    private String zsts;

    public String getTss() {
        return tss;
    }

    public String getTsz() {
        return tsz;
    }

    public String getZsts() {
        return zsts;
    }
}
