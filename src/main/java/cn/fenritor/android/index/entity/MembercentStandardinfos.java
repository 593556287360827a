/*
 * Serializable holder of the strings clbzms and cplx; GetTravelStandsMsResponse carries a list of
 * these in its clbzmsjh field.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentStandardinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clbzms;
    private String cplx;

    public String getClbzms() {
        return clbzms;
    }

    public void setClbzms(String clbzms) {
        this.clbzms = clbzms;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }
}
