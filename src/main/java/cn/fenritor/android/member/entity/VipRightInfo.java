/*
 * Serializable level entry: a vipLevelName plus the list of VipRights that belongs to it.
 */
package cn.fenritor.android.member.entity;

import java.util.List;

import java.io.Serializable;

public class VipRightInfo implements Serializable {
    /**
     * Null until set and stored by reference, so readers should check it for null before
     * iterating.
     */
    private List<VipRights> vipRightList;
    private String vipLevelName;

    public List<VipRights> getVipRightList() {
        return vipRightList;
    }

    public void setVipRightList(List<VipRights> vipRightList) {
        this.vipRightList = vipRightList;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }
}
