/*
 * Response that adds one string, jzid, to the fields of BaseResponse and exposes it read-only
 * through its getter.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalAddnewBorrowResponse extends BaseResponse {

    private String jzid;

    public String getJzid() {
        return jzid;
    }
}
