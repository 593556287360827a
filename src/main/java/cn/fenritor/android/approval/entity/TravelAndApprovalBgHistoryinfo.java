package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Read-only holder of five strings with no setters. TravelAndApprovalBgDetailAdapter shows bgsxmc
 * as a row's first line and bgsm as its second.
 */
public class TravelAndApprovalBgHistoryinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bgid;
    private String bgsm;
    private String bgsxmc;
    private String spztmc;
    private String yqsj;

    public String getBgid() {
        return bgid;
    }

    public String getBgsm() {
        return bgsm;
    }

    public String getBgsxmc() {
        return bgsxmc;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public String getYqsj() {
        return yqsj;
    }
}
