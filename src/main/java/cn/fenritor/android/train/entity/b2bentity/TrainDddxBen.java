/*
 * Two String fields, ddbh and ckmc, with plain accessors and no checks; an unset field reads null.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainDddxBen implements Serializable {

    private String ddbh;
    private String ckmc;

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
