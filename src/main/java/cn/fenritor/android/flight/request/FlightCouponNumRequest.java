/*
 * Request that carries a single string, ddbh, and inherits its serialization from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightCouponNumRequest extends BaseRequest {
    private String ddbh;
    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

}
