/*
 * Carries the approver details of an approval send: sprid, sprxm, spjb, jjspjb and bpmid, plus
 * three notification flags. All of them are write-only strings that stay null unless their setters
 * are called.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SendApproveRequestPeopleInfo extends BaseRequest {
    private String sprid;
    private String sprxm;
    private String spjb;
    private String jjspjb;
    private String bpmid;
    /**
     * ifsms, ifemail and ifweixin are independent strings; nothing here checks their values or
     * requires any of them to be set.
     */
    private String ifsms;
    private String ifemail;
    private String ifweixin;

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public void setSprxm(String sprxm) {
        this.sprxm = sprxm;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb;
    }

    public void setJjspjb(String jjspjb) {
        this.jjspjb = jjspjb;
    }

    public void setBpmid(String bpmid) {
        this.bpmid = bpmid;
    }

    public void setIfweixin(String ifweixin) {
        this.ifweixin = ifweixin;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }
}
