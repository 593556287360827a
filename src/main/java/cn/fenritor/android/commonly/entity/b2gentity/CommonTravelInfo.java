/*
 * A Serializable holder that gathers a current CostMx, TravelListInfo, ProjectMx and Reason,
 * together with a few strings and an edit flag. It stores references to those objects rather than
 * copies, so changes made to them elsewhere show through here. Each field stays null, or false for
 * the flag, until its setter runs.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class CommonTravelInfo implements Serializable {
    /**
     * ctn can be set, but this class has no getter for it.
     */
    private String ctn;
    private CostMx currentCostMx;
    private String apn;
    private TravelListInfo currentlistinfo;
    private boolean iscanedit;
    /**
     * This plain text is separate from currentlistinfo; setting one does not update the other.
     */
    private String travelitems;
    private ProjectMx currentProjectMx;
    private String pid;
    private Reason reason;

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public CostMx getCurrentCostMx() {
        return currentCostMx;
    }

    public void setCurrentCostMx(CostMx currentCostMx) {
        this.currentCostMx = currentCostMx;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public TravelListInfo getCurrentlistinfo() {
        return currentlistinfo;
    }

    public void setCurrentlistinfo(TravelListInfo currentlistinfo) {
        this.currentlistinfo = currentlistinfo;
    }

    public void setIscanedit(boolean iscanedit) {
        this.iscanedit = iscanedit;
    }

    public String getTravelitems() {
        return travelitems;
    }

    public void setTravelitems(String travelitems) {
        this.travelitems = travelitems;
    }

    public ProjectMx getCurrentProjectMx() {
        return currentProjectMx;
    }

    public void setCurrentProjectMx(ProjectMx currentProjectMx) {
        this.currentProjectMx = currentProjectMx;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Reason getReason() {
        return reason;
    }

    public void setReason(Reason reason) {
        this.reason = reason;
    }

    /**
     * The accessor for iscanedit; it returns false until setIscanedit(true) is called.
     */
    public boolean iscanedit() {
        return iscanedit;
    }
}
