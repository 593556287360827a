/*
 * Request extending BaseRequest that adds only a bgid string, which stays null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalBgDetailRequest extends BaseRequest {

    private String bgid;

    public void setBgid(String bgid) {
        this.bgid = bgid;
    }
}
