package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.ApprovalOrder;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class ApprovalListBPMResponse extends BaseResponse {

    private List<ApprovalOrder> ods;

    public List<ApprovalOrder> getOds() {
        return ods;
    }
}
