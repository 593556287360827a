/*
 * A Serializable group that pairs a showlocation string with a list of ApproverPeopleInfo, through
 * plain accessors.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class SendApproveChoosePeopleGroupInfo implements Serializable {
    private String showlocation;
    /**
     * Starts as an empty ArrayList, so getInfolist is non-null until setInfolist replaces it,
     * possibly with null. Callers can add to the returned list directly.
     */
    private List<ApproverPeopleInfo> infolist = new ArrayList<ApproverPeopleInfo>();

    public String getShowlocation() {
        return showlocation;
    }

    public void setShowlocation(String showlocation) {
        this.showlocation = showlocation;
    }

    public List<ApproverPeopleInfo> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<ApproverPeopleInfo> infolist) {
        this.infolist = infolist;
    }
}
