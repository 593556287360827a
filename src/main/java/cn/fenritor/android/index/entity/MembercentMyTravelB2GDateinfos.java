/*
 * Holds one entry of seven strings and a check flag with plain accessors. No field is parsed, so
 * cfrq, cfsj and je stay in whatever text form they were set.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMyTravelB2GDateinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cfcity;
    private String cfrq;
    private String cfsj;
    private String ddlx;
    /**
     * id is a string here, unlike the int id of MemberCentSearchHistoryListinfos, so it compares
     * as text and "01" differs from "1".
     */
    private String id;
    private String je;
    private String qrjgmc;
    /**
     * Starts false on every new object, and only setCheck changes it in this class.
     */
    private boolean check;

    public String getCfcity() {
        return cfcity;
    }

    public void setCfcity(String cfcity) {
        this.cfcity = cfcity;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getQrjgmc() {
        return qrjgmc;
    }

    public void setQrjgmc(String qrjgmc) {
        this.qrjgmc = qrjgmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
