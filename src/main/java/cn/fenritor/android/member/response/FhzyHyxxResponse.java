/*
 * Response holding an isVip flag and a VipCardInfo object, both passed through plain accessors.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.VipCardInfo;

/**
 * 类描述：获取会员信息数据回复类
 */

public class FhzyHyxxResponse extends BaseResponse {

    /**
     * Kept as a String rather than a boolean, so callers compare text and must handle null before
     * it is set.
     */
    private String isVip;
    private VipCardInfo vipCardInfo;


    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public VipCardInfo getVipCardInfo() {
        return vipCardInfo;
    }

    public void setVipCardInfo(VipCardInfo vipCardInfo) {
        this.vipCardInfo = vipCardInfo;
    }
}
