/*
 * A Serializable bundle that can only be written through its setters and has no getters here. It
 * holds a BaseOrderInfo, a list of SendApproveRequestPeopleInfo from the request package, and an
 * isjjsp string.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;
import java.util.List;
import java.io.Serializable;

public class SendApproveInfo implements Serializable {
    private BaseOrderInfo dddx;
    private List<SendApproveRequestPeopleInfo> sprjh;
    private String isjjsp;

    public void setDddx(BaseOrderInfo dddx) {
        this.dddx = dddx;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSprjh(List<SendApproveRequestPeopleInfo> sprjh) {
        this.sprjh = sprjh;
    }

    public void setIsjjsp(String isjjsp) {
        this.isjjsp = isjjsp;
    }
}
