/*
 * Holds thirteen string values of a response on top of BaseResponse, flat with no nested objects
 * and no logic beyond the accessors. Every value is text with no parsing, so any formatting,
 * comparison or arithmetic on them happens in callers. Each getter returns exactly what its setter
 * stored, and a value the response never set reads as null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SpecialCarOrderDetailResponse extends BaseResponse {
    private String sfkqx;
    private String zffs;
    private String sfje;
    private String zfzh;
    private String ygje;
    /**
     * This ddbh has the same name as the ddbh fields of RentCarApplyRefundRequest,
     * RentCarOrderDetailRequest and RentCarPayFreeRequest.
     */
    private String ddbh;
    private String ddztzw;
    private String yysj;
    private String sjxm;
    private String sjsj;
    private String cph;
    /**
     * ckxm and cksj share their names with fields of RentCarOrderListRequest; cksj also appears in
     * QueryRepeatOrderRequest.
     */
    private String ckxm;
    private String cksj;

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public String getSjxm() {
        return sjxm;
    }

    public void setSjxm(String sjxm) {
        this.sjxm = sjxm;
    }

    public String getSjsj() {
        return sjsj;
    }

    public void setSjsj(String sjsj) {
        this.sjsj = sjsj;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }
}
