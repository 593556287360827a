/*
 * Request that carries a single xqdbh value, written and read through its one setter and getter.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CancelCustomTravelDemandOrderRequest extends BaseRequest {
    private String xqdbh;

    public String getXqdbh() {
        return xqdbh;
    }

    public void setXqdbh(String xqdbh) {
        this.xqdbh = xqdbh;
    }
}
