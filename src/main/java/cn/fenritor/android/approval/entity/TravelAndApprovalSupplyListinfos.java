/*
 * Holds one consumption entry as plain text fields plus a selection flag, with no logic beyond
 * getters and setters. Unlike the other entity classes here, it does not implement Serializable.
 */
package cn.fenritor.android.approval.entity;

public class TravelAndApprovalSupplyListinfos {
    private String xflxmc;//消费类型名称
    /**
     * Amounts and times are stored as given, without parsing or validation.
     */
    private String fyfsje;//费用发生金额
    private String fyfssj;//费用发生时间
    private String sfxybx;
    private String bldh;
    private String fws;
    private String xflx;//消费类型
    private String bxje;//报销金额
    private String sqsj;//申请时间
    /**
     * Starts false. isCheck and setCheck expose it under JavaBeans naming as a property called
     * check.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getXflxmc() {
        return xflxmc;
    }

    public void setXflxmc(String xflxmc) {
        this.xflxmc = xflxmc;
    }

    public String getFyfsje() {
        return fyfsje;
    }

    public void setFyfsje(String fyfsje) {
        this.fyfsje = fyfsje;
    }

    public String getFyfssj() {
        return fyfssj;
    }

    public void setFyfssj(String fyfssj) {
        this.fyfssj = fyfssj;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getBldh() {
        return bldh;
    }

    public void setBldh(String bldh) {
        this.bldh = bldh;
    }

    public String getFws() {
        return fws;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }
}
