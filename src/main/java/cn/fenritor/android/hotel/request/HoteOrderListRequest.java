/*
 * Extends BaseRequest with nine String fields, all null until set. Six of them (rqlx, rqs, rqz,
 * rzr, ddzt and cllx) form the screening set: existScreen reports whether any holds non-blank
 * text, and clean_seccing empties exactly those six. cxfw, szcs and jdzwmc are neither checked nor
 * cleared.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class HoteOrderListRequest extends BaseRequest {
    private String cxfw;
    private String rqs;
    private String rqz;
    private String szcs;
    private String jdzwmc;
    private String rqlx;
    private String rzr;
    private String ddzt;
    private String cllx;

    public String getCxfw() {
        return cxfw;
    }

    public void setCxfw(String cxfw) {
        this.cxfw = cxfw;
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

    public String getSzcs() {
        return szcs;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public String getJdzwmc() {
        return jdzwmc;
    }

    public void setJdzwmc(String jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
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

    /** True when a screening condition (date, guest, status, travel type) is set. */
    public boolean existScreen() {
        // Null, "" and whitespace-only values all count as unset. With only rzr " " set it returns
        // false, while ddzt "1" alone returns true.
        return StringUtils.isNotBlank(rqlx)
                || StringUtils.isNotBlank(rqs)
                || StringUtils.isNotBlank(rqz)
                || StringUtils.isNotBlank(rzr)
                || StringUtils.isNotBlank(ddzt)
                || StringUtils.isNotBlank(cllx);
    }

    /** Clears every screening condition. */
    public void clean_seccing() {
        // Writes empty strings, whereas GetHotelListRequest.cleanScreening writes null.
        // existScreen treats both the same way and returns false afterwards.
        rqlx = "";
        rqs = "";
        rqz = "";
        rzr = "";
        ddzt = "";
        cllx = "";
    }
}
