/*
 * Carries isjjsp, ddbh and ddlx as strings; it has setters only, so its values are never read back
 * through a method of its own.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class ApproverPeopleOrderInfo implements Serializable {
    private String isjjsp;

    public void setIsjjsp(String isjjsp) {
        this.isjjsp = isjjsp;
    }

    private String ddbh;
    private String ddlx;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
