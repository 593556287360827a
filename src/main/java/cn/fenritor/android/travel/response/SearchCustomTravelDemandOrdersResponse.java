package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SearchCustomTravelDemandOrdersResponse extends BaseResponse {

    private String xqdxxjh;
    private String zts;

    public String getXqdxxjh() {
        return xqdxxjh;
    }

    public String getZts() {
        return zts;
    }
}
