/*
 * A Serializable bean of four strings and a checked flag. orderReason has a getter but no setter,
 * so it is never assigned in this class.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class Reason implements Serializable {
    private boolean ischeck;
    private String bh;
    /**
     * editReason and yy are separate fields; setting one leaves the other as it was.
     */
    private String editReason;
    private String yy;
    private String orderReason;

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getEditReason() {
        return editReason;
    }

    public void setEditReason(String editReason) {
        this.editReason = editReason;
    }

    public String getYy() {
        return yy;
    }

    public String getOrderReason() {
        return orderReason;
    }


    public void setYy(String yy) {
        this.yy = yy;
    }

    /**
     * Reads the flag written by setIscheck; it returns false until that setter stores true.
     */
    public boolean ischeck() {
        return ischeck;
    }
}
