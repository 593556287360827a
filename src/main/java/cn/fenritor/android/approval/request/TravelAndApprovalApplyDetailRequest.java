/*
 * Request extending BaseRequest that adds only an sqdh string, which stays null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalApplyDetailRequest extends BaseRequest {

    private String sqdh;

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
}
