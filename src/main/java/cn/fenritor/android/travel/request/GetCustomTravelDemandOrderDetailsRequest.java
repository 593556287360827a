/*
 * Request holding one string value, xqdbh, with a getter and setter that store it unchanged.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCustomTravelDemandOrderDetailsRequest extends BaseRequest {
    private String xqdbh;

    public String getXqdbh() {
        return xqdbh;
    }

    public void setXqdbh(String xqdbh) {
        this.xqdbh = xqdbh;
    }
}
