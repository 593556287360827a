/*
 * Holds one entry of six string fields with plain accessors and no logic. It is Serializable with
 * serialVersionUID 1L.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MemberCentMyfavorateinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * cpbh and cplx are independent strings, and nothing here combines them into a key or checks
     * them.
     */
    private String cpbh;
    private String cplx;
    private String cpmc;
    private String gysid;
    private String tbtp;
    /**
     * Kept as a string, so a caller needing a number must parse it and handle empty or non-numeric
     * text itself. This class never converts it.
     */
    private String zdj;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getGysid() {
        return gysid;
    }

    public void setGysid(String gysid) {
        this.gysid = gysid;
    }

    public String getTbtp() {
        return tbtp;
    }

    public void setTbtp(String tbtp) {
        this.tbtp = tbtp;
    }

    public String getZdj() {
        return zdj;
    }

    public void setZdj(String zdj) {
        this.zdj = zdj;
    }
}
