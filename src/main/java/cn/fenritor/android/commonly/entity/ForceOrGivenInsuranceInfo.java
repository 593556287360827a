/*
 * A mutable Serializable bean that holds a bxlx text and two int values, type and
 * forceinsurancecount, through plain accessors that do no checking.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class ForceOrGivenInsuranceInfo implements Serializable {
    private String bxlx;
    private int type;
    /**
     * Holds 0 until setForceinsurancecount runs, so 0 cannot be told apart from a value that was
     * never set.
     */
    private int forceinsurancecount;

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getForceinsurancecount() {
        return forceinsurancecount;
    }

    public void setForceinsurancecount(int forceinsurancecount) {
        this.forceinsurancecount = forceinsurancecount;
    }
}
