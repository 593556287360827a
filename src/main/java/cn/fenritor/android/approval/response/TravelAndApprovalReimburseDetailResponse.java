package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalReimburseDetailResponse extends BaseResponse {

    private List<TravelAndApprovalDetailCityinfos> cityjh;

    public List<TravelAndApprovalDetailCityinfos> getCityjh() {
        return cityjh;
    }
}
