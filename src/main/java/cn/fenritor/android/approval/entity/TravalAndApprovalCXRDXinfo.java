/*
 * Holds the cxrxm and bmmc strings with getters and setters. TravelAndApprovalAddApplyPeopleinfos
 * extends it with further fields, so changes here reach that class too.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * A traveller as listed in an application (出行人对象): name and department.
 */
public class TravalAndApprovalCXRDXinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cxrxm;
    private String bmmc;

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }
}
