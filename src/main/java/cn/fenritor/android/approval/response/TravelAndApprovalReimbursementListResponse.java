/*
 * Response that adds a read-only list, bxdjh, of TravelAndApprovalReimbursementListinfos and a
 * string, sjzts, to BaseResponse; the list getter returns the stored list itself.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalReimbursementListResponse extends BaseResponse {

    private List<TravelAndApprovalReimbursementListinfos> bxdjh;
    private String sjzts;

    public List<TravelAndApprovalReimbursementListinfos> getBxdjh() {
        return bxdjh;
    }

    public String getSjzts() {
        return sjzts;
    }
}
