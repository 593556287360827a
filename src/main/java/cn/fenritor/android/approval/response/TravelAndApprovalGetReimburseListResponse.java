/*
 * Response that adds a read-only list, ddjh, of TravelAndApprovalGetReimburseListinfos and a
 * string, sjzts, to BaseResponse; the list getter returns the stored list itself.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalGetReimburseListResponse extends BaseResponse {

    private List<TravelAndApprovalGetReimburseListinfos> ddjh;
    private String sjzts;

    public List<TravelAndApprovalGetReimburseListinfos> getDdjh() {
        return ddjh;
    }

    public String getSjzts() {
        return sjzts;
    }
}
