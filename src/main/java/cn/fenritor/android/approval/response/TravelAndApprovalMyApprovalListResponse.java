/*
 * Response that adds a read-only list, ddfzjh, of ApprovalMyApprovalListinfo and a totalcount
 * string to BaseResponse.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalMyApprovalListResponse extends BaseResponse {

    private List<ApprovalMyApprovalListinfo> ddfzjh;
    /**
     * Kept as text, so it must be parsed before use as a number; it is null until the field is
     * filled.
     */
    private String totalcount;

    public List<ApprovalMyApprovalListinfo> getDdfzjh() {
        return ddfzjh;
    }

    public String getTotalcount() {
        return totalcount;
    }
}
