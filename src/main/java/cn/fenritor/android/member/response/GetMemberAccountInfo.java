/*
 * Response bean with eight String fields and three double fields for one account record, plus a
 * toString that prints all of them. Values go in and out only through plain getters and setters.
 * Because toString reads the fields directly, the printed form stays complete only if a new field
 * is added in both places.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetMemberAccountInfo extends BaseResponse {
    /**
     * 常旅客卡号
     */
    private String clkh;
    /**
     * 公司全称
     */
    private String gsmc;
    /**
     * 公司简称
     */
    private String gsjc;
    /**
     * 结算类型
     */
    private String jslx;
    /**
     * 返点规则
     */
    private String fdgz;
    /**
     * 预存款余额
     */
    private double yckye;
    /**
     * 最大欠款额
     */
    private double zdqke;
    /**
     * 已欠款
     */
    private double yqk;
    /**
     * 结算方式
     */
    private String jsfs;
    /**
     * 支付方式
     */
    private String zffs;
    /**
     * The only field without a descriptive comment; like the other text fields it is a String, and
     * toString prints it last.
     */
    private String sfxyh;

    public String getClkh() {
        return clkh;
    }

    public void setClkh(String clkh) {
        this.clkh = clkh;
    }

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getGsjc() {
        return gsjc;
    }

    public void setGsjc(String gsjc) {
        this.gsjc = gsjc;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getFdgz() {
        return fdgz;
    }

    public void setFdgz(String fdgz) {
        this.fdgz = fdgz;
    }

    /**
     * The three amounts are primitive doubles, so an unset one reads 0.0 and cannot be told apart
     * from a real zero.
     */
    public double getYckye() {
        return yckye;
    }

    public void setYckye(double yckye) {
        this.yckye = yckye;
    }

    public double getZdqke() {
        return zdqke;
    }

    public void setZdqke(double zdqke) {
        this.zdqke = zdqke;
    }

    public double getYqk() {
        return yqk;
    }

    public void setYqk(double yqk) {
        this.yqk = yqk;
    }

    public String getJsfs() {
        return jsfs;
    }

    public void setJsfs(String jsfs) {
        this.jsfs = jsfs;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getSfxyh() {
        return sfxyh;
    }

    public void setSfxyh(String sfxyh) {
        this.sfxyh = sfxyh;
    }

    @Override
    public String toString() {
        // Builds one line with each String in single quotes and each double unquoted, in
        // declaration order, e.g. clkh='null' when unset and yckye=0.0; a new field appears here
        // only if it is added by hand.
        return "GetMemberAccountInfo{" +
                "clkh='" + clkh + '\'' +
                ", gsmc='" + gsmc + '\'' +
                ", gsjc='" + gsjc + '\'' +
                ", jslx='" + jslx + '\'' +
                ", fdgz='" + fdgz + '\'' +
                ", yckye=" + yckye +
                ", zdqke=" + zdqke +
                ", yqk=" + yqk +
                ", jsfs='" + jsfs + '\'' +
                ", zffs='" + zffs + '\'' +
                ", sfxyh='" + sfxyh + '\'' +
                '}';
    }
}
