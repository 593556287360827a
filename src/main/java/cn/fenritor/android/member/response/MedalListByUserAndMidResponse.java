package cn.fenritor.android.member.response;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MedalListByUserAndMidResponse extends BaseResponse {
    private List<Object> medalInfoList;

    public List<Object> getMedalInfoList() {
        return medalInfoList;
    }

    public void setMedalInfoList(List<Object> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }
}
