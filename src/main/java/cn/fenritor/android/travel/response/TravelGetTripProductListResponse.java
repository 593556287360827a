package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelGetTripProductListResponse extends BaseResponse {

    private String cpjh;
    private String zts;

    public String getCpjh() {
        return cpjh;
    }

    public String getZts() {
        return zts;
    }
}
