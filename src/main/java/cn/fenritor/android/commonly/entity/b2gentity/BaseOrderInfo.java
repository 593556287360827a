/*
 * A Serializable pair of strings, ddbh and ddlx, that is filled through setters only; no getters
 * are defined here.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class BaseOrderInfo implements Serializable {
    private String ddbh;
    private String ddlx;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
