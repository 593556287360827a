/*
 * Holds one record of four string fields, and formatZt maps the jlzt code to display text with the
 * same mapping JLDX applies to its jyzt field.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class GZDX implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gzsj;
    private String jlzt;
    private String wxnc;
    private String wxtx;

    public String getGzsj() {
        return gzsj;
    }

    public void setGzsj(String gzsj) {
        this.gzsj = gzsj;
    }

    public String getJlzt() {
        return jlzt;
    }

    public void setJlzt(String jlzt) {
        this.jlzt = jlzt;
    }

    public String getWxnc() {
        return wxnc;
    }

    public void setWxnc(String wxnc) {
        this.wxnc = wxnc;
    }

    public String getWxtx() {
        return wxtx;
    }

    public void setWxtx(String wxtx) {
        this.wxtx = wxtx;
    }

    /** Reward status text: 0 未到账, 1 已到账; "" for any other code. */
    public String formatZt() {
        // Matching is on the exact string only, so null, "00" or "1 " all return "", because no
        // trimming or number parsing happens.
        if ("0".equals(jlzt)) {
            return "未到账";
        } else if ("1".equals(jlzt)) {
            return "已到账";
        }
        return "";
    }
}
