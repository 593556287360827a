package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Holds six strings: bddz, fjlx, fjrealname, id, opt and scdz. Access is uneven: id is get-only
 * and opt is set-only, while the other four can be both read and written.
 */
public class TravelAndApprovalAddpicinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bddz;
    private String fjlx;
    private String fjrealname;
    private String id;
    private String opt;
    private String scdz;

    public String getBddz() {
        return bddz;
    }

    public void setBddz(String bddz) {
        this.bddz = bddz;
    }

    public String getFjlx() {
        return fjlx;
    }

    public void setFjlx(String fjlx) {
        this.fjlx = fjlx;
    }

    public String getFjrealname() {
        return fjrealname;
    }

    /**
     * There is no setter for id, so it is filled only by reflection or deserialization.
     */
    public String getId() {
        return id;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getScdz() {
        return scdz;
    }

    public void setScdz(String scdz) {
        this.scdz = scdz;
    }

    public void setFjrealname(String fjrealname) {
        this.fjrealname = fjrealname;
    }
}
