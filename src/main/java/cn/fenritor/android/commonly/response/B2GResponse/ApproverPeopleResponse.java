/*
 * Exposes the dddxjh list from an approver-people reply; there is no setter, so the field is null
 * until something outside the class fills it.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.ApproverPeopleResponseOrderInfo;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class ApproverPeopleResponse extends BaseResponse {
    private List<ApproverPeopleResponseOrderInfo> dddxjh;

    public List<ApproverPeopleResponseOrderInfo> getDddxjh() {
        return dddxjh;
    }
}
