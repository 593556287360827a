/*
 * Four String fields with plain accessors. zfsj also appears by name in ChangePayInfo and
 * TrainPayInfo, but no code here links them, and nothing is parsed or checked.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnPriceInfo implements Serializable {
    private String tkkm;
    private String tpje;
    private String lsh;
    private String zfsj;

    public String getTkkm() {
        return tkkm;
    }

    public void setTkkm(String tkkm) {
        this.tkkm = tkkm;
    }

    public String getTpje() {
        return tpje;
    }

    public void setTpje(String tpje) {
        this.tpje = tpje;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }
}
