package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelSearchTripRefundOrdersResponse extends BaseResponse {

    private String ddxxjh;
    private String zts;

    public String getDdxxjh() {
        return ddxxjh;
    }

    public String getZts() {
        return zts;
    }
}
