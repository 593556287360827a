/*
 * Holds one entry of an approval list as text fields covering the order, applicant, approval
 * result, trip route, dates and amount. The only logic is getDdlx, which turns a missing order
 * type into an empty string. Every other getter returns its field as stored, possibly null. All
 * fields are Strings, so default Java serialization covers the whole object.
 */
package cn.fenritor.android.approval.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TravelAndApprovalWaitApprovalinfos implements Serializable{
    private String ddbh;//订单号
    private String ddlx;//订单类型
    private String sstime;//申请时间
    private String ssr;//申请人
    private String sptime;//审批时间
    private String spyj;//审批意见
    private String spzt;//审批状态
    private String xcms;//行程描述
    private String bpmid;
    private String bpmsprid;
    private String ccrq;//出差日期
    private String ccrqz;//出差日期止
    private String ccr;//出差人
    private String ccsy;//出差事由
    private String hbh;//航班号
    /**
     * sfkzz and sfjjsp are held as text. This class gives them no parsing and no fixed set of
     * values.
     */
    private String sfkzz;
    private String sfjjsp;
    /**
     * Stored separately from ccrq and ccrqz; nothing in this class relates the three.
     */
    private String ccrqs;
    private String cfd;//出发地
    private String mdd;//目的地
    /**
     * The amount is kept as text, with no numeric parsing or rounding here.
     */
    private String je;//金额
    /**
     * A separate field from hbh; the two are stored and returned independently.
     */
    private String hhb;
    private String js;
    private String ys;
    private String cw;

    public String getSfjjsp() {
        return sfjjsp;
    }

    public void setSfjjsp(String sfjjsp) {
        this.sfjjsp = sfjjsp;
    }

    public String getSfkzz() {
        return sfkzz;
    }

    public void setSfkzz(String sfkzz) {
        this.sfkzz = sfkzz;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so both come back as an empty string.
     * Whitespace such as " " is returned unchanged. Callers can compare the result with equals
     * without a null check, which does not hold for the other getters.
     */
    public String getDdlx() {
        if(TextUtils.isEmpty(ddlx)){
            return "";
        }
        return ddlx;
    }

    /**
     * Null is stored as given; the masking happens only on read.
     */
    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getSstime() {
        return sstime;
    }

    public void setSstime(String sstime) {
        this.sstime = sstime;
    }

    public String getSsr() {
        return ssr;
    }

    public void setSsr(String ssr) {
        this.ssr = ssr;
    }

    public String getSptime() {
        return sptime;
    }

    public void setSptime(String sptime) {
        this.sptime = sptime;
    }

    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getXcms() {
        return xcms;
    }

    public void setXcms(String xcms) {
        this.xcms = xcms;
    }

    public String getBpmid() {
        return bpmid;
    }

    public void setBpmid(String bpmid) {
        this.bpmid = bpmid;
    }

    public String getBpmsprid() {
        return bpmsprid;
    }

    public void setBpmsprid(String bpmsprid) {
        this.bpmsprid = bpmsprid;
    }

    public String getCcr() {
        return ccr;
    }

    public void setCcr(String ccr) {
        this.ccr = ccr;
    }

    public String getCcsy() {
        return ccsy;
    }

    public void setCcsy(String ccsy) {
        this.ccsy = ccsy;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public void setCcrqz(String ccrqz) {
        this.ccrqz = ccrqz;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCcrqs() {
        return ccrqs;
    }

    public void setCcrqs(String ccrqs) {
        this.ccrqs = ccrqs;
    }

    public String getCfd() {
        return cfd;
    }

    public void setCfd(String cfd) {
        this.cfd = cfd;
    }

    public String getHhb() {
        return hhb;
    }

    public void setHhb(String hhb) {
        this.hhb = hhb;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }
}
