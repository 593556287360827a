package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a title, size and sstime as strings, an iscreated flag and a ddjh list of
 * TravelAndApprovalWaitApprovalinfos. sstime has a getter but no setter, so it can only be filled
 * by reflection or by Java deserialization.
 */
public class ApprovalMyApprovalListinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TravelAndApprovalWaitApprovalinfos> ddjh;
    private boolean iscreated;
    private String size;
    private String sstime;
    private String title;

    public boolean iscreated() {
        return iscreated;
    }

    public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TravelAndApprovalWaitApprovalinfos> ddjh) {
        this.ddjh = ddjh;
    }

    public void setIscreated(boolean iscreated) {
        this.iscreated = iscreated;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSstime() {
        return sstime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
