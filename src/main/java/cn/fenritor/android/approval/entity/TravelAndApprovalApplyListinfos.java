package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Read-only row of eight strings. With no setters, every value comes from reflection or
 * deserialization, and any of them may be null. Status and flag fields such as zt and sfksc stay
 * plain text, so comparing them is up to callers.
 */
public class TravelAndApprovalApplyListinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ccsy;
    private String cxrq;
    private String cxry;
    private String fyys;
    private String sfksc;
    private String sqdh;
    private String zt;
    private String ztmc;

    public String getCcsy() {
        return ccsy;
    }

    public String getCxrq() {
        return cxrq;
    }

    public String getCxry() {
        return cxry;
    }

    public String getFyys() {
        return fyys;
    }

    public String getSfksc() {
        return sfksc;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getZt() {
        return zt;
    }

    public String getZtmc() {
        return ztmc;
    }
}
