/*
 * Serializable holder of two string values, xmc and xmh, each read and written only through its
 * plain getter and setter.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentProjectinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String xmc;
    private String xmh;

    public String getXmc() {
        return xmc;
    }

    public void setXmc(String xmc) {
        this.xmc = xmc;
    }

    public String getXmh() {
        return xmh;
    }

    public void setXmh(String xmh) {
        this.xmh = xmh;
    }
}
