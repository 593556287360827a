/*
 * Extends BaseRequest with czzt, jsrq, ksrq and lsh; the first three make up its screening
 * condition, which existScreen tests and clean_seccing resets.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import org.apache.commons.lang.StringUtils;

public class RechargeRecordRequest extends BaseRequest {

    private String czzt;
    private String jsrq;
    private String ksrq;
    /**
     * lsh is not part of the screening: existScreen ignores it and clean_seccing leaves it as it
     * was.
     */
    private String lsh;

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

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    /** True when a screening condition is set. */
    public boolean existScreen() {
        // Blank follows Commons Lang, meaning null, empty or whitespace only, so right after
        // clean_seccing this returns false even if lsh is set.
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
