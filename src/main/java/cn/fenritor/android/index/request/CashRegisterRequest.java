/*
 * Extends BaseRequest with the strings czzt, jsrq and ksrq; clean_seccing resets all three
 * together.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CashRegisterRequest extends BaseRequest {

    private String czzt;
    private String jsrq;
    private String ksrq;

    public String getCzzt() {
        return czzt;
    }

    public void setCzzt(String czzt) {
        this.czzt = czzt;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    /** Clears every screening condition. */
    public void clean_seccing() {
        // Set to empty strings rather than null, so the getters return empty text after a reset.
        ksrq = "";
        jsrq = "";
        czzt = "";
    }
}
