package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalListResponse extends BaseResponse {

    private List<TravelAndApprovalWaitApprovalinfos> ddjh;

    public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
        return ddjh;
    }
}
