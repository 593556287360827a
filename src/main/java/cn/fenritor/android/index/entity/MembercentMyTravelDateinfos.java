/*
 * Groups a List of MembercentMyTravelTravelinfos under two strings, xccs and xcrq.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.List;

public class MembercentMyTravelDateinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String xccs;
    private List<MembercentMyTravelTravelinfos> xcjh;
    private String xcrq;

    public String getXccs() {
        return xccs;
    }

    public void setXccs(String xccs) {
        this.xccs = xccs;
    }

    public List<MembercentMyTravelTravelinfos> getXcjh() {
        // Returns the stored List itself, not a copy. It is null until setXcjh is called, and the
        // setter keeps the caller's list rather than copying it.
        return xcjh;
    }

    public void setXcjh(List<MembercentMyTravelTravelinfos> xcjh) {
        this.xcjh = xcjh;
    }

    public String getXcrq() {
        return xcrq;
    }

    public void setXcrq(String xcrq) {
        this.xcrq = xcrq;
    }
}
