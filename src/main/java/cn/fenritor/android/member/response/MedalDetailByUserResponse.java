package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MedalDetailByUserResponse extends BaseResponse {
    private String detailInfo;

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }
}
