/*
 * Request that holds two string values, cpbh and ddbh, with plain accessors. It does not override
 * toXML, so its serialization is inherited from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightClearCouponRequest extends BaseRequest {
    private String cpbh;
    private String ddbh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

}
