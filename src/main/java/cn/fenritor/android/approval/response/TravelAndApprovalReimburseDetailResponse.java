/*
 * Response that adds one read-only list, cityjh, of TravelAndApprovalDetailCityinfos to
 * BaseResponse; the getter returns the stored list, not a copy.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalReimburseDetailResponse extends BaseResponse {

    private List<TravelAndApprovalDetailCityinfos> cityjh;

    public List<TravelAndApprovalDetailCityinfos> getCityjh() {
        return cityjh;
    }
}
