package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Holds three strings, cdje, jzdh and jzje, each with a getter and setter. The values are stored
 * as given, with no parsing or checks.
 */
public class TravelAndApprovalRelateBorrowlistinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cdje;
    private String jzdh;
    private String jzje;

    public String getCdje() {
        return cdje;
    }

    public void setCdje(String cdje) {
        this.cdje = cdje;
    }

    public String getJzdh() {
        return jzdh;
    }

    public void setJzdh(String jzdh) {
        this.jzdh = jzdh;
    }

    public String getJzje() {
        return jzje;
    }

    public void setJzje(String jzje) {
        this.jzje = jzje;
    }
}
