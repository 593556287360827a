/*
 * Holds one entry of six string fields with plain getters and setters. None are parsed or checked,
 * so tssj and lxdh are stored exactly as given, including null or empty text.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MemberCentSuggestListinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * lx is a free string with no mapping method here, unlike the classes that offer formatZt or
     * codeToName for their codes.
     */
    private String lx;
    private String lxdh;
    private String lxr;
    private String tsbt;
    private String tsnr;
    private String tssj;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getTsbt() {
        return tsbt;
    }

    public void setTsbt(String tsbt) {
        this.tsbt = tsbt;
    }

    public String getTsnr() {
        return tsnr;
    }

    public void setTsnr(String tsnr) {
        this.tsnr = tsnr;
    }

    public String getTssj() {
        return tssj;
    }

    public void setTssj(String tssj) {
        this.tssj = tssj;
    }
}
