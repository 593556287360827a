/*
 * Request that adds one string, ddbh, to BaseRequest; it is null until set.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CarAutoPayRequest extends BaseRequest {

    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
