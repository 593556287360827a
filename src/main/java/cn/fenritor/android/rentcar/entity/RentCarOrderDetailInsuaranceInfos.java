/*
 * Serializable pair of Strings, bxmc and bxjg, each null until set. bxjg stays text, so adding
 * prices needs parsing first.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderDetailInsuaranceInfos implements Serializable {
    private String bxmc;
    private String bxjg;

    public String getBxmc() {
        return bxmc;
    }

    public void setBxmc(String bxmc) {
        this.bxmc = bxmc;
    }

    public String getBxjg() {
        return bxjg;
    }

    public void setBxjg(String bxjg) {
        this.bxjg = bxjg;
    }
}
