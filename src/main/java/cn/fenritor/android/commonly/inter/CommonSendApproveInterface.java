/*
 * Callback that passes a list of ApproverPeopleInfo for the choice of who gets the approval
 * request.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import java.util.List;

public interface CommonSendApproveInterface {
    void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> list);
}
