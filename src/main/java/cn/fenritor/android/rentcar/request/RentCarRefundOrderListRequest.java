package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class RentCarRefundOrderListRequest extends BaseRequest {
    private String ckxm;
    private String cksj;
    private String yclx;
    private String ywlx;
    private String rqlx;
    private String rqs;
    private String rqz;
    private String ddzt;
    private String cllx;
    private String sxfw;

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

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public String getRqs() {
        return rqs;
    }

    public void setRqs(String rqs) {
        this.rqs = rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    /** True when no screening condition (passenger, time, car and business type, date, status, travel type) is set. */
    public boolean isNoConditions() {
        return !(StringUtils.isNotBlank(ckxm)
                || StringUtils.isNotBlank(cksj)
                || StringUtils.isNotBlank(yclx)
                || StringUtils.isNotBlank(ywlx)
                || StringUtils.isNotBlank(rqlx)
                || StringUtils.isNotBlank(rqs)
                || StringUtils.isNotBlank(rqz)
                || StringUtils.isNotBlank(ddzt)
                || StringUtils.isNotBlank(cllx));
    }

    /** Clears every screening condition; the scope (sxfw) stays. */
    public void clean_seccing() {
        ckxm = "";
        cksj = "";
        yclx = "";
        ywlx = "";
        rqlx = "";
        rqs = "";
        rqz = "";
        ddzt = "";
        cllx = "";
    }
}
