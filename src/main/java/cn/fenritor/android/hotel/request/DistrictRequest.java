/*
 * Extends BaseRequest with one String, csbh, which stays null until set.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class DistrictRequest extends BaseRequest {
    private String csbh;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }
}
