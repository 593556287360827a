/*
 * Response that adds one string, bxdbh, to the fields of BaseResponse and exposes it read-only
 * through its getter.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalAddReimburseResponse extends BaseResponse {

    private String bxdbh;

    public String getBxdbh() {
        return bxdbh;
    }
}
