/*
 * Extends BaseRequest with the strings ksrq, jsrq and lx, which together make up its screening
 * condition; existScreen and clean_seccing both act on exactly these three.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import org.apache.commons.lang.StringUtils;

public class ProDepositBillRequest extends BaseRequest {

    private String jsrq;
    private String ksrq;
    private String lx;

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

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    /** True when a screening condition is set. */
    public boolean existScreen() {
        // Blank follows Commons Lang and means null, empty or whitespace only; for example, a ksrq
        // of " " with the other two null gives false, and so does the state right after
        // clean_seccing.
        return StringUtils.isNotBlank(ksrq)
                || StringUtils.isNotBlank(jsrq)
                || StringUtils.isNotBlank(lx);
    }

    /** Clears every screening condition. */
    public void clean_seccing() {
        ksrq = "";
        jsrq = "";
        lx = "";
    }
}
