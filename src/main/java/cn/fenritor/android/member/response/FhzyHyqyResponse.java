/*
 * Response wrapping a single VipInfo object, exposed through a getter and setter with no
 * validation; the value is null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.VipInfo;

/**
 * 类描述：获取会员权益数据回复类
 */

public class FhzyHyqyResponse extends BaseResponse {
    private VipInfo vipInfo;

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
