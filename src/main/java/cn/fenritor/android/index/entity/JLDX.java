/*
 * Holds a record of four string fields. formatZt reads jyzt and returns the same display text that
 * GZDX.formatZt gives for jlzt.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class JLDX implements Serializable {

    private static final long serialVersionUID = 1L;

    private String jlje;
    private String jlsj;
    private String jlsm;
    private String jyzt;

    public String getJlje() {
        return jlje;
    }

    public void setJlje(String jlje) {
        this.jlje = jlje;
    }

    public String getJlsj() {
        return jlsj;
    }

    public void setJlsj(String jlsj) {
        this.jlsj = jlsj;
    }

    public String getJlsm() {
        return jlsm;
    }

    public void setJlsm(String jlsm) {
        this.jlsm = jlsm;
    }

    public String getJyzt() {
        return jyzt;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    /** Reward status text: 0 未到账, 1 已到账; "" for any other code. */
    public String formatZt() {
        // Matching is exact and null-safe because the literal calls equals. Any value other than
        // "0" or "1", including null, returns "".
        if ("0".equals(jyzt)) {
            return "未到账";
        } else if ("1".equals(jyzt)) {
            return "已到账";
        }
        return "";
    }
}
