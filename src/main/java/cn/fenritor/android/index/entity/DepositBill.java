/*
 * Holds one bill record as eight plain string fields with matching getters and setters, plus
 * formatZt, which turns the jyzt code into display text. The class is Serializable with
 * serialVersionUID fixed at 1L, so serialized copies stay readable after compatible field changes.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class DepositBill implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fkfs;
    private String je;
    private String jyzt;
    private String lsh;
    private String lx;
    private String ms;
    private String sj;
    private String zhye;

    public String getFkfs() {
        return fkfs;
    }

    public void setFkfs(String fkfs) {
        this.fkfs = fkfs;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getJyzt() {
        return jyzt;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getZhye() {
        return zhye;
    }

    public void setZhye(String zhye) {
        this.zhye = zhye;
    }

    /** Status text: 1 成功, 0 失败; "" for any other code. */
    public String formatZt() {
        // The literal sits on the left of equals, so a null jyzt falls through to the empty string
        // instead of throwing. A code such as "2", or " 1" with a space, also yields "".
        if ("1".equals(jyzt)) {
            return "成功";
        } else if ("0".equals(jyzt)) {
            return "失败";
        }
        return "";
    }
}
