package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Write-only holder of four strings: cbzxid, cxrid, cxrlx and cxrxm. It offers setters only, so
 * the values are read back solely by reflection or serialization.
 */
public class ChangePersonData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cbzxid;
    private String cxrid;
    private String cxrlx;
    private String cxrxm;

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }
}
