package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SearchTripResponse extends BaseResponse {

    private String jqjh;
    private String lxjh;

    public String getJqjh() {
        return jqjh;
    }

    public String getLxjh() {
        return lxjh;
    }
}
