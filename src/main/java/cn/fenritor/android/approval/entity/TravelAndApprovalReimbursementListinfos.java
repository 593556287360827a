package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Read-only row of eleven strings with no setters, so every value comes from reflection or
 * deserialization and may be null. Codes such as djzt and spzt sit beside their names, djztmc for
 * djzt. Amounts such as bxje and zfy stay unparsed text.
 */
public class TravelAndApprovalReimbursementListinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bmmc;
    private String bxdbh;
    private String bxje;
    private String cxrmc;
    private String djzt;
    private String djztmc;
    private String sfksc;
    private String spfy;
    private String spzt;
    private String sqrq;
    private String zfy;

    public String getBmmc() {
        return bmmc;
    }

    public String getBxdbh() {
        return bxdbh;
    }

    public String getBxje() {
        return bxje;
    }

    public String getCxrmc() {
        return cxrmc;
    }

    public String getDjzt() {
        return djzt;
    }

    public String getDjztmc() {
        return djztmc;
    }

    public String getSfksc() {
        return sfksc;
    }

    public String getSpfy() {
        return spfy;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getZfy() {
        return zfy;
    }
}
