/*
 * Holds one item of eleven string fields and is the element type of the xcjh list in
 * MembercentMyTravelDateinfos. It has only getters and setters and no logic, and it is
 * Serializable with serialVersionUID 1L.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMyTravelTravelinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The fields come in parallel sets such as cfcs, cfsj, cfwz and ddcs, ddsj, ddwz. Nothing
     * links these sets or checks them against each other.
     */
    private String cfcs;
    private String cfsj;
    private String cfwz;
    private String cllx;
    private String cpid;
    private String ddcs;
    private String ddsj;
    private String ddwz;
    /**
     * hbcch is a plain string with no format check, so both null and empty text are accepted.
     */
    private String hbcch;
    private String xcbt;
    /**
     * xclx and cllx are two separate string fields, and no method maps either one to display text
     * here.
     */
    private String xclx;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCfwz() {
        return cfwz;
    }

    public void setCfwz(String cfwz) {
        this.cfwz = cfwz;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getDdwz() {
        return ddwz;
    }

    public void setDdwz(String ddwz) {
        this.ddwz = ddwz;
    }

    public String getHbcch() {
        return hbcch;
    }

    public void setHbcch(String hbcch) {
        this.hbcch = hbcch;
    }

    public String getXcbt() {
        return xcbt;
    }

    public void setXcbt(String xcbt) {
        this.xcbt = xcbt;
    }

    public String getXclx() {
        return xclx;
    }

    public void setXclx(String xclx) {
        this.xclx = xclx;
    }
}
