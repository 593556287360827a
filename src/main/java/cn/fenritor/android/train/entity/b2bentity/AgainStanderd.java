/*
 * Three String fields, cxrid, wbsxdh and wbsxsm, with plain accessors and no checks, so null or
 * empty values pass through unchanged; Serializable, so it can be written out with Java
 * serialization.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class AgainStanderd implements Serializable {
    private String cxrid;
    private String wbsxdh;
    private String wbsxsm;

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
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
