/*
 * Three String fields with plain accessors. sfzsbx is a String rather than a boolean, so any test
 * of it is a text comparison that must handle null when the field is unset.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainCreatOrderInsuranceInfo implements Serializable {
    private String bxlx;
    private String bxfs;
    private String sfzsbx;

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getSfzsbx() {
        return sfzsbx;
    }

    public void setSfzsbx(String sfzsbx) {
        this.sfzsbx = sfzsbx;
    }
}
