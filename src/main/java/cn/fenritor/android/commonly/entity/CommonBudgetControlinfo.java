/*
 * Carries xm, clkdeptid, cbzxid and clkid as strings; it has setters only, so nothing here reads
 * them back.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class CommonBudgetControlinfo implements Serializable {
    private String xm;
    private String clkdeptid;
    private String cbzxid;
    private String clkid;

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setClkdeptid(String clkdeptid) {
        this.clkdeptid = clkdeptid;
    }

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }
}
