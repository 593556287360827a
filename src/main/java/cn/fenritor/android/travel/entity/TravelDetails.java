/*
 * Serializable holder of three string values with getters only. Nothing in the class assigns them,
 * so each getter returns null unless the fields are filled directly.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jtmc;
    private String jtsm;
    private String tjcs;

    public String getJtmc() {
        return jtmc;
    }

    public String getJtsm() {
        return jtsm;
    }

    public String getTjcs() {
        return tjcs;
    }
}
