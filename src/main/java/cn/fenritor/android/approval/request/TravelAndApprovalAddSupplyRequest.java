/*
 * Plain data holder for a supplementary-entry request, with one String field per value and a
 * getter and setter for each. Unlike the sibling request classes, it does not override toXML, so
 * whatever serialized form it has comes from BaseRequest. Nothing here checks which fields are
 * filled or how they relate, so the caller decides which groups to set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 新增补录
 */
public class TravelAndApprovalAddSupplyRequest extends BaseRequest {
    /**
     * Every value is a String, including amounts and dates such as fyfsje and fyfssj, so the
     * caller must format numbers and dates before setting them.
     */
    private String blrid;
    private String bllx;//补录类型
    private String cfdid;
    private String cfdmc;
    private String mddid;
    private String mddmc;
    private String xcrqs;//行程日期始
    private String xcrqz;//行程日期止
    private String xcsm;//行程说明
    private String bxlx;

    /**
     * No code here ties this group or the next one to a bllx value; a field that is never set
     * simply stays null.
     */
    private String bldh;
    private String czlx;
    private String fws;
    private String fph;
    private String ddbh;
    private String xflx;//消费类型
    private String fyfsje;//费用发生金额
    private String fyfssj;//费用发生时间

    private String sqdh;//申请单号
    private String cbzx;//成本中心
    private String xm;//姓名
    private String bxdh;
    private String bxje;//报销金额
    private String fysm;//费用说明
    /**
     * This field is a String, not a boolean, so its accepted values are whatever the caller and
     * server agree on.
     */
    private String sfxybx;//是否使用并报销
    private String fpdm;//发票代码

    /**
     * Accessor order does not follow field order; this does not matter, because none of the code
     * reads them by position.
     */
    public String getFpdm() {
        return fpdm;
    }

    /**
     * Setters assign without checking, so null and empty values pass straight into the request.
     */
    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getBlrid() {
        return blrid;
    }

    public void setBlrid(String blrid) {
        this.blrid = blrid;
    }

    public String getBllx() {
        return bllx;
    }

    public void setBllx(String bllx) {
        this.bllx = bllx;
    }

    public String getCfdid() {
        return cfdid;
    }

    public void setCfdid(String cfdid) {
        this.cfdid = cfdid;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getMddid() {
        return mddid;
    }

    public void setMddid(String mddid) {
        this.mddid = mddid;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getXcrqs() {
        return xcrqs;
    }

    public void setXcrqs(String xcrqs) {
        this.xcrqs = xcrqs;
    }

    public String getXcrqz() {
        return xcrqz;
    }

    public void setXcrqz(String xcrqz) {
        this.xcrqz = xcrqz;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }
    
    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBldh() {
        return bldh;
    }

    public void setBldh(String bldh) {
        this.bldh = bldh;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getFws() {
        return fws;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }

    public String getFph() {
        return fph;
    }

    public void setFph(String fph) {
        this.fph = fph;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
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

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getBxdh() {
        return bxdh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    /**
     * Like the other setters it replaces the stored value outright, and the class defines no
     * equals or toString, so instances compare by identity.
     */
    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }
}
