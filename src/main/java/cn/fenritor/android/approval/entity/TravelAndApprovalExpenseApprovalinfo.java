package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Write-only holder of five strings with setters only. After they are set, the values are read
 * back solely through reflection or serialization.
 */
public class TravelAndApprovalExpenseApprovalinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bxmx;
    private String hyid;
    private String spje;
    private String sprid;
    private String spyj;

    public void setBxmx(String bxmx) {
        this.bxmx = bxmx;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public void setSpje(String spje) {
        this.spje = spje;
    }

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }
}
