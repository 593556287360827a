/*
 * Response that carries one list of MedalInfo, the same element type MedalListByUserResponse uses;
 * the list is stored and returned as given, and is null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.member.entity.MedalInfo;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MedalListByUserAndMidResponse extends BaseResponse {
    private List<MedalInfo> medalInfoList;

    public List<MedalInfo> getMedalInfoList() {
        return medalInfoList;
    }

    public void setMedalInfoList(List<MedalInfo> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }
}
