/*
 * Adds four string fields to the inherited cxrxm and bmmc. cbzxid, cxrid and cxrlx have setters,
 * so code can fill them.
 */
package cn.fenritor.android.approval.entity;

/**
 * A traveller of an application: who (id, type, name), department and cost centre.
 */
public class TravelAndApprovalAddApplyPeopleinfos extends TravalAndApprovalCXRDXinfo {
    private static final long serialVersionUID = 1L;

    private String cbzxid;
    private String cbzxmc;
    private String cxrid;
    private String cxrlx;

    public String getCbzxid() {
        return cbzxid;
    }

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    /**
     * cbzxmc has no setter, so it comes only from reflection or deserialization.
     */
    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

}
