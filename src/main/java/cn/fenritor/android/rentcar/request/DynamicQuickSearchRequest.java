/*
 * A BaseRequest with five strings, ddjc, jqcz, qfrq, cfjc and gjz, each stored and returned
 * unchanged. No field is required or checked, so an object with all five null is still valid here,
 * and any rule about which combinations must be set lies with the code that fills it.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class DynamicQuickSearchRequest extends BaseRequest {

    private String ddjc;
    private String jqcz;
    private String qfrq;
    private String cfjc;
    private String gjz;

    public String getJqcz() {
        return jqcz;
    }

    public void setJqcz(String jqcz) {
        this.jqcz = jqcz;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }
}
