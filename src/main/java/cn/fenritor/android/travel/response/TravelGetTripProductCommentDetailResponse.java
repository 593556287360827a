package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelGetTripProductCommentDetailResponse extends BaseResponse {

    private String cyrs;
    private String hpl;
    private String pfjh;
    private String xlzp;
    private String zts;

    public String getCyrs() {
        return cyrs;
    }

    public String getHpl() {
        return hpl;
    }

    public String getPfjh() {
        return pfjh;
    }

    public String getXlzp() {
        return xlzp;
    }

    public String getZts() {
        return zts;
    }
}
