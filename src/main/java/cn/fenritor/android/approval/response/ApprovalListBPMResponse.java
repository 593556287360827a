/*
 * Response extending BaseResponse with a read-only ods list of ApprovalOrder; it has no setter,
 * and callers should allow for null.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.ApprovalOrder;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class ApprovalListBPMResponse extends BaseResponse {

    private List<ApprovalOrder> ods;

    public List<ApprovalOrder> getOds() {
        return ods;
    }
}
