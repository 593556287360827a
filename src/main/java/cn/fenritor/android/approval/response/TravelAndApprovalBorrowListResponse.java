/*
 * Response that adds a read-only list, jzdjh, of TravelAndApprovalBorrowListinfos and a string,
 * sjzts, to BaseResponse; the list getter returns the stored list itself.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBorrowListResponse extends BaseResponse {

    private List<TravelAndApprovalBorrowListinfos> jzdjh;
    private String sjzts;

    public List<TravelAndApprovalBorrowListinfos> getJzdjh() {
        return jzdjh;
    }

    public String getSjzts() {
        return sjzts;
    }
}
