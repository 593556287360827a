/*
 * Request extending BaseRequest that adds only an fybldh string, which stays null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalSupplyDetailRequest extends BaseRequest {

    private String fybldh;

    public void setFybldh(String fybldh) {
        this.fybldh = fybldh;
    }
}
