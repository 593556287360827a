package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelGetTripProductContrastDetailResponse extends BaseResponse {

    private String fxldx;
    private String sxldx;

    public String getFxldx() {
        return fxldx;
    }

    public String getSxldx() {
        return sxldx;
    }
}
