package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelGetHotThemeResponse extends BaseResponse {

    private String ztjh;

    public String getZtjh() {
        return ztjh;
    }
}
