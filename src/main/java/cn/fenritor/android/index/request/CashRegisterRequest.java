package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import org.apache.commons.lang.StringUtils;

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

    // ---- manual ----
    /** True when a screening condition is set. */
    public boolean existScreen() {
        return StringUtils.isNotBlank(ksrq)
                || StringUtils.isNotBlank(jsrq)
                || StringUtils.isNotBlank(czzt);
    }

    /** Clears every screening condition. */
    public void clean_seccing() {
        ksrq = "";
        jsrq = "";
        czzt = "";
    }
}
