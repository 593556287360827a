/*
 * Response that adds a read-only list, ddjh, of TravelAndApprovalWaitApprovalinfos and a
 * totalcount string to BaseResponse. It uses the same item type as TravelAndApprovalListResponse.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalWaitApprovalResponse extends BaseResponse {

    private List<TravelAndApprovalWaitApprovalinfos> ddjh;
    /**
     * Text, not a number; it must be parsed before any arithmetic and is null until filled.
     */
    private String totalcount;

    public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
        return ddjh;
    }

    public String getTotalcount() {
        return totalcount;
    }
}
