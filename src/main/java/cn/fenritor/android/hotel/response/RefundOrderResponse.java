/*
 * Adds one String, tdbh, to BaseResponse; it is null until setTdbh runs.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RefundOrderResponse extends BaseResponse {
    private String tdbh;

    public String getTdbh() {
        return tdbh;
    }

    public void setTdbh(String tdbh) {
        this.tdbh = tdbh;
    }
}
