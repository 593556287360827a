/*
 * A Serializable record of nine strings and the isweibei flag that can only be read through
 * getters. Nothing in the class assigns these fields, so they stay null, or false, unless they are
 * filled from outside.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class TravelItemsInfo implements Serializable {
    private String bmn;
    private String ccn;
    private String pjn;
    private String travelitems;
    /**
     * isweibei is a flag and weibeishixiang is text; nothing here keeps the two in step.
     */
    private boolean isweibei;
    private String trrnumber;
    private String cnm;
    private String pnm;
    private String trr;
    private String weibeishixiang;

    public String getBmn() {
        return bmn;
    }

    public String getCcn() {
        return ccn;
    }

    public String getPjn() {
        return pjn;
    }

    public String getTravelitems() {
        return travelitems;
    }

    public boolean isIsweibei() {
        return isweibei;
    }

    public String getTrrnumber() {
        return trrnumber;
    }

    public String getCnm() {
        return cnm;
    }

    public String getPnm() {
        return pnm;
    }

    public String getTrr() {
        return trr;
    }

    public String getWeibeishixiang() {
        return weibeishixiang;
    }
}
