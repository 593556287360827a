/*
 * Response that adds one read-only list, ddjh, of TravelAndApprovalWaitApprovalinfos to
 * BaseResponse. Unlike TravelAndApprovalWaitApprovalResponse, which holds the same item type, it
 * carries no totalcount.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalListResponse extends BaseResponse {

    private List<TravelAndApprovalWaitApprovalinfos> ddjh;

    public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
        return ddjh;
    }
}
