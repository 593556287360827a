/*
 * Request extending BaseRequest that adds only a jzid string, which stays null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalBorrowDetailRequest extends BaseRequest {

    private String jzid;

    public void setJzid(String jzid) {
        this.jzid = jzid;
    }
}
