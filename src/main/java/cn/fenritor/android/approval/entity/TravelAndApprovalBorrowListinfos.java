package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Read-only row of eight strings with no setters, filled only by reflection or deserialization.
 * Values such as jzje are kept as raw text and never parsed here, so number formatting is left to
 * callers.
 */
public class TravelAndApprovalBorrowListinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String djzt;
    private String djztzw;
    private String jkrxm;
    private String jzid;
    private String jzje;
    private String jzsm;
    private String sfksc;
    private String sqsj;

    public String getDjzt() {
        return djzt;
    }

    public String getDjztzw() {
        return djztzw;
    }

    public String getJkrxm() {
        return jkrxm;
    }

    public String getJzid() {
        return jzid;
    }

    public String getJzje() {
        return jzje;
    }

    public String getJzsm() {
        return jzsm;
    }

    public String getSfksc() {
        return sfksc;
    }

    public String getSqsj() {
        return sqsj;
    }
}
