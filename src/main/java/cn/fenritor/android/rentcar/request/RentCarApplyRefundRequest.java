/*
 * Carries a single ddbh value on top of BaseRequest, stored and returned unchanged and null until
 * setDdbh is called.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarApplyRefundRequest extends BaseRequest {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
