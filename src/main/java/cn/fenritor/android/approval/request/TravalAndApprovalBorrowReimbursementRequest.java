/*
 * Request extending BaseRequest with a single nyear string, which stays null until set and has
 * both a getter and a setter.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravalAndApprovalBorrowReimbursementRequest extends BaseRequest {

    private String nyear;

    public String getNyear() {
        return nyear;
    }

    public void setNyear(String nyear) {
        this.nyear = nyear;
    }
}
