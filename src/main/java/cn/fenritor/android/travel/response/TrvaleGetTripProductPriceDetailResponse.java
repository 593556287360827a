package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TrvaleGetTripProductPriceDetailResponse extends BaseResponse {

    private String tdxxjh;

    public String getTdxxjh() {
        return tdxxjh;
    }
}
