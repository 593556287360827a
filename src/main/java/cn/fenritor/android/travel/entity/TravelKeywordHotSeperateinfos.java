package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * Serializable item whose id and mc are read-only here, plus a check flag that callers change with
 * setCheck. Like any Java boolean field, the flag starts false.
 */
public class TravelKeywordHotSeperateinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean check;
    private String id;
    private String mc;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getMc() {
        return mc;
    }
}
