/*
 * Serializable holder of two string values, bxfs and bxlx, filled through setters; the class
 * declares no getters.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelInsuranceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bxfs;
    private String bxlx;

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }
}
