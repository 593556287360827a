/*
 * Carries ddbh and ddlx to look up the approval records of an order; both are write-only here and
 * null until set.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetOrderApprovalRecordsRequest extends BaseRequest {
    private String ddbh;
    private String ddlx;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
