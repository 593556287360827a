/*
 * A Serializable record of three strings and a bbrjh list of OrderDetailInsuranceBBRinfos, exposed
 * through getters only.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;
import java.io.Serializable;

public class OrderDetailInsurance implements Serializable {
    private String bxmc;
    private String cxfs;
    private List<OrderDetailInsuranceBBRinfos> bbrjh;
    private String bxsm;

    public String getBxmc() {
        return bxmc;
    }

    public String getCxfs() {
        return cxfs;
    }

    /**
     * Returns the stored list itself, so a caller's edits show in this object; it is null if never
     * filled.
     */
    public List<OrderDetailInsuranceBBRinfos> getBbrjh() {
        return bbrjh;
    }

    public String getBxsm() {
        return bxsm;
    }
}
