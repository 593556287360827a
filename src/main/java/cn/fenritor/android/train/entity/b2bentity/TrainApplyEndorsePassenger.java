/*
 * Four String fields with plain accessors and no checks. wbsxdh and wbsxsm also appear under the
 * same names in AgainStanderd, but nothing here links the two classes.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainApplyEndorsePassenger implements Serializable {
    private String ckid;
    private String ph;
    private String wbsxdh;
    private String wbsxsm;

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getWbsxdh() {
        return wbsxdh;
    }

    public void setWbsxdh(String wbsxdh) {
        this.wbsxdh = wbsxdh;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
