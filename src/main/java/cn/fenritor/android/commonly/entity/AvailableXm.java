/*
 * Holds a project's xmid, xmbh and xmmc, and converts it into the ProjectMx form that other code
 * uses.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;

import java.io.Serializable;

/**
 * A project the traveller may book against (id, code, name), as the available-projects answer
 * lists it.
 */
public class AvailableXm implements Serializable {
    private String xmid;
    private String xmbh;
    private String xmmc;

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getXmbh() {
        return xmbh;
    }

    public void setXmbh(String xmbh) {
        this.xmbh = xmbh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    /** The same project as the project list holds it. */
    public ProjectMx changTo() {
        // Builds a new ProjectMx on every call, mapping xmid to id, xmbh to bh and xmmc to mc;
        // null fields are carried over as null.
        ProjectMx mx = new ProjectMx();
        mx.setId(xmid);
        mx.setBh(xmbh);
        mx.setMc(xmmc);
        return mx;
    }
}
