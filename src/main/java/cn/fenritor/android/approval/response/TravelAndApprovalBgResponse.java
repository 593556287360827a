/*
 * Response that adds one read-only list, bgdjh, of TravelAndApprovalBgHistoryinfo items to
 * BaseResponse; the getter hands out the stored list itself.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBgHistoryinfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBgResponse extends BaseResponse {

    private List<TravelAndApprovalBgHistoryinfo> bgdjh;

    public List<TravelAndApprovalBgHistoryinfo> getBgdjh() {
        return bgdjh;
    }
}
