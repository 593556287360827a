/*
 * Response that adds two read-only fields to BaseResponse: a list, sqdjh, of
 * TravelAndApprovalApplyListinfos items and a string, sjzts.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalApplyListResponse extends BaseResponse {

    private String sjzts;
    private List<TravelAndApprovalApplyListinfos> sqdjh;

    public String getSjzts() {
        return sjzts;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this response.
     */
    public List<TravelAndApprovalApplyListinfos> getSqdjh() {
        return sqdjh;
    }
}
