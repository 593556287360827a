package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Read-only holder of five strings. With no setters or constructor, its fields can only be filled
 * by reflection or Java deserialization.
 */
public class ApprovalOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ast;
    private String ord;
    private String osn;
    private String ost;
    private String tit;

    public String getAst() {
        return ast;
    }

    public String getOrd() {
        return ord;
    }

    public String getOsn() {
        return osn;
    }

    public String getOst() {
        return ost;
    }

    public String getTit() {
        return tit;
    }
}
