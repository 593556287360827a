/*
 * Carries the list sprjh of ApproverPeopleInfo; it has only a getter, which returns null until the
 * field is filled from outside.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import java.util.List;
import java.io.Serializable;

public class ApproverPeopleResponseOrderInfo implements Serializable {
    private List<ApproverPeopleInfo> sprjh;

    public List<ApproverPeopleInfo> getSprjh() {
        return sprjh;
    }
}
