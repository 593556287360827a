/*
 * Two String fields, bxmc and zbxf, stored and returned unchanged by plain accessors.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainInsuranceInfo implements Serializable {
    private String bxmc;
    private String zbxf;

    public String getBxmc() {
        return bxmc;
    }

    public void setBxmc(String bxmc) {
        this.bxmc = bxmc;
    }

    public String getZbxf() {
        return zbxf;
    }

    public void setZbxf(String zbxf) {
        this.zbxf = zbxf;
    }
}
