package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Write-only holder of sprid and zjyj: the values can be set but are read back only through
 * reflection or serialization.
 */
public class ApprovePeopleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sprid;
    private String zjyj;

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public void setZjyj(String zjyj) {
        this.zjyj = zjyj;
    }
}
