/*
 * Response extending BaseResponse with read-only sfwxsp and sqdh strings; neither has a setter,
 * and both may be null.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalAddApplyResponse extends BaseResponse {

    private String sfwxsp;
    private String sqdh;

    public String getSfwxsp() {
        return sfwxsp;
    }

    public String getSqdh() {
        return sqdh;
    }
}
