/*
 * Two String fields, jg and fwf, with plain accessors; fwf also appears by name in ChangePriceInfo
 * and ReturnPriceDetailsInfo.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainPriceInfo implements Serializable {
    private String jg;
    private String fwf;

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }
}
