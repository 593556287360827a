/*
 * Maps one row of the province table through xUtils annotations, the top level that cities point
 * to through their father column.
 */
package cn.fenritor.android.commonly.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A province of the region base data, keyed by provinceID.
 */
@Table(name = "province")
public class AddressProvinceInfo implements Serializable {
    /**
     * With autoGen=false the database does not assign this key, so provinceID must be set before
     * the row is saved.
     */
    @Column(name = "provinceID", isId = true, autoGen = false)
    private String provinceID;
    @Column(name = "province")
    private String province;

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
