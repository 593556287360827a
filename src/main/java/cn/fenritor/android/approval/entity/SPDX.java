package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Read-only holder of four strings: sfbgsp, sfjjsp, spjb and sprxm. It has no setters, so the
 * values come only from reflection or deserialization.
 */
public class SPDX implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sfbgsp;
    private String sfjjsp;
    private String spjb;
    private String sprxm;

    public String getSfbgsp() {
        return sfbgsp;
    }

    public String getSfjjsp() {
        return sfjjsp;
    }

    public String getSpjb() {
        return spjb;
    }

    public String getSprxm() {
        return sprxm;
    }
}
