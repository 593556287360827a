/*
 * Extends BaseRequest with one String, ddbh, which stays null until set.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HoteOrderInfoRequest extends BaseRequest {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
