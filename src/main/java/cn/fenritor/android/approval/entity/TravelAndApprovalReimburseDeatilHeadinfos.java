package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Holds five strings, bxxm, bz, fpfy, fysm and sqbxfy, each with a getter and setter. They are
 * stored as raw text with no parsing or checks, so converting any of them to numbers is left to
 * the callers that read them.
 */
public class TravelAndApprovalReimburseDeatilHeadinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bxxm;
    private String bz;
    private String fpfy;
    private String fysm;
    private String sqbxfy;

    public String getBxxm() {
        return bxxm;
    }

    public void setBxxm(String bxxm) {
        this.bxxm = bxxm;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getFpfy() {
        return fpfy;
    }

    public void setFpfy(String fpfy) {
        this.fpfy = fpfy;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getSqbxfy() {
        return sqbxfy;
    }

    public void setSqbxfy(String sqbxfy) {
        this.sqbxfy = sqbxfy;
    }
}
