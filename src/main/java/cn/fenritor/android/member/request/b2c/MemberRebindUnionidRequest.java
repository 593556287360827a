/*
 * Request that adds the unionid and unbindFlag strings to BaseRequest.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberRebindUnionidRequest extends BaseRequest {
    private String unionid;
    /**
     * unbindFlag is a String, not a boolean, so it holds whatever text the caller sets.
     */
    private String unbindFlag;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnbindFlag() {
        return unbindFlag;
    }

    public void setUnbindFlag(String unbindFlag) {
        this.unbindFlag = unbindFlag;
    }
}
