/*
 * Request extending BaseRequest that adds only an lb string, which stays null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalBaseDataRequest extends BaseRequest {

    private String lb;

    public void setLb(String lb) {
        this.lb = lb;
    }
}
