/*
 * Response holding one list of VipRightInfo; the setter keeps the given reference, and the getter
 * returns it, which is null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.VipRightInfo;

import java.util.List;

/**
 * 类描述：查询可用会员权益回复类
 */

public class FhzyCwljlResponse extends BaseResponse {

    private List<VipRightInfo> vipRights;

    public List<VipRightInfo> getVipRights() {
        return vipRights;
    }

    public void setVipRights(List<VipRightInfo> vipRights) {
        this.vipRights = vipRights;
    }
}
