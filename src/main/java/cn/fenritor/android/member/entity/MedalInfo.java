/*
 * Serializable medal record: an id plus a list of MedalLevelInfo entries.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;
import java.util.List;

public class MedalInfo implements Serializable {
    private String medalId;
    /**
     * MedalLevelInfo lives in the same package, so it needs no import; the list is null until set
     * and is stored by reference.
     */
    private List<MedalLevelInfo> medalLevelInfoList;

    public String getMedalId() {
        return medalId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public List<MedalLevelInfo> getMedalLevelInfoList() {
        return medalLevelInfoList;
    }

    public void setMedalLevelInfoList(List<MedalLevelInfo> medalLevelInfoList) {
        this.medalLevelInfoList = medalLevelInfoList;
    }
}
