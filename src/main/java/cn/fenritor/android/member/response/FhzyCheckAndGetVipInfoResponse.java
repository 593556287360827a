/*
 * Response holder that pairs a long tme value with two lists, one of FhzyMemberInfo and one of
 * VipRightInfo, each set and read through plain accessors with no checks.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.VipRightInfo;

import java.util.List;

/**
 * 类描述：获取凤凰知音获取会员信息回复类
 */

public class FhzyCheckAndGetVipInfoResponse extends BaseResponse {

    /**
     * A primitive long, so it reads 0 until set rather than null.
     */
    private long tme;
    private List<FhzyMemberInfo> memberInfoList;
    private List<VipRightInfo> vipRightList;

    public long getTme() {
        return tme;
    }

    public void setTme(long tme) {
        this.tme = tme;
    }

    public List<FhzyMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getMemberInfoList.
     */
    public void setMemberInfoList(List<FhzyMemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public List<VipRightInfo> getVipRightList() {
        return vipRightList;
    }

    public void setVipRightList(List<VipRightInfo> vipRightList) {
        this.vipRightList = vipRightList;
    }

}
