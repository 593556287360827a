/*
 * Three String fields, ddlx, ddbh and ddjg, with plain accessors. ddbh also appears under the same
 * name in ReturnOrderInfo and TrainDddxBen, though no code here links them.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PriceMakeObject implements Serializable {
    private String ddlx;
    private String ddbh;
    private String ddjg;

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdjg() {
        return ddjg;
    }

    public void setDdjg(String ddjg) {
        this.ddjg = ddjg;
    }
}
