/*
 * Extends BaseRequest with jllx; MemberCentAttonalOrderListFragment sets it from its JYLX argument
 * and pages through start.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RewardListRequest extends BaseRequest {

    private String jllx;

    public String getJllx() {
        return jllx;
    }

    public void setJllx(String jllx) {
        this.jllx = jllx;
    }
}
