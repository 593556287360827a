/*
 * A Serializable bean of four String fields. Its plain accessors neither validate nor copy, and
 * unset fields stay null.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class EmpidAndErkInfo implements Serializable {
    private String minerk;
    private String appenderk;
    private String minempid;
    private String appendempid;

    public String getMinerk() {
        return minerk;
    }

    public void setMinerk(String minerk) {
        this.minerk = minerk;
    }

    /**
     * appenderk can be set, but it is the only one of the four fields with no getter here.
     */
    public void setAppenderk(String appenderk) {
        this.appenderk = appenderk;
    }

    public String getMinempid() {
        return minempid;
    }

    public void setMinempid(String minempid) {
        this.minempid = minempid;
    }

    public String getAppendempid() {
        return appendempid;
    }

    public void setAppendempid(String appendempid) {
        this.appendempid = appendempid;
    }
}
