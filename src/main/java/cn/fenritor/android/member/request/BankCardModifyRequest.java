/*
 * Request that adds seven strings to BaseRequest, for a bank card change, each set through a plain
 * setter with no checks or conversion.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BankCardModifyRequest extends BaseRequest {
    /**
     * Every field starts null, so a request sent without calling a setter carries null for that
     * field.
     */
    private String yhkid;
    private String yhid;
    private String klx;
    private String yhkh;
    private String ckrsj;
    private String ckrxm;
    /**
     * xglx is free text; nothing here limits the values it may hold, or which other fields it
     * needs.
     */
    private String xglx;

    public String getYhkid() {
        return yhkid;
    }

    public void setYhkid(String yhkid) {
        this.yhkid = yhkid;
    }

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public String getKlx() {
        return klx;
    }

    public void setKlx(String klx) {
        this.klx = klx;
    }

    public String getYhkh() {
        return yhkh;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public String getCkrsj() {
        return ckrsj;
    }

    public void setCkrsj(String ckrsj) {
        this.ckrsj = ckrsj;
    }

    public String getCkrxm() {
        return ckrxm;
    }

    public void setCkrxm(String ckrxm) {
        this.ckrxm = ckrxm;
    }

    public String getXglx() {
        return xglx;
    }

    public void setXglx(String xglx) {
        this.xglx = xglx;
    }
}
