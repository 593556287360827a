/*
 * Serializable, read-only record of three string values, lkjg, lkrs and lxmc; with getters only,
 * it holds whatever its fields were filled with directly.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelVisitorType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lkjg;
    private String lkrs;
    private String lxmc;

    public String getLkjg() {
        return lkjg;
    }

    public String getLkrs() {
        return lkrs;
    }

    public String getLxmc() {
        return lxmc;
    }
}
