/*
 * Response holding three String values (result, isFhzy, fhzyId) and a VipInfo object, each with a
 * plain getter and setter and no checks.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.VipInfo;

/**
 * 类描述：凤凰知音注册回复类
 */

public class FhzyRhResponse extends BaseResponse {
    private String result;
    /**
     * A text flag, not a boolean, so any check on it is a string comparison that must also allow
     * for null.
     */
    private String isFhzy;
    private String fhzyId;
    private VipInfo vipInfo;


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIsFhzy() {
        return isFhzy;
    }

    public void setIsFhzy(String isFhzy) {
        this.isFhzy = isFhzy;
    }

    public String getFhzyId() {
        return fhzyId;
    }

    public void setFhzyId(String fhzyId) {
        this.fhzyId = fhzyId;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
