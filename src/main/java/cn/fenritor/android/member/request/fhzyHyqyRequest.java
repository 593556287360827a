/*
 * Carries a single vipId for the member benefits request; it overrides nothing, so BaseRequest
 * handles serialization, and vipId stays null until set.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 会员权益
 **/
public class fhzyHyqyRequest extends BaseRequest {

    private String vipId;

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

}
