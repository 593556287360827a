/*
 * Response that adds a read-only list, bldjh, of TravelAndApprovalSupplyListinfos and a string,
 * sjzts, to BaseResponse; the list getter returns the stored list itself.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalSupplyListResponse extends BaseResponse {

    private List<TravelAndApprovalSupplyListinfos> bldjh;
    private String sjzts;

    public List<TravelAndApprovalSupplyListinfos> getBldjh() {
        return bldjh;
    }

    public String getSjzts() {
        return sjzts;
    }
}
