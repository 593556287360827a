/*
 * Adds ddbh, qxyybh and qxyyms to BaseRequest; all three are Strings kept exactly as given, with
 * null for any field the caller never sets.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class OrderCancelRequest extends BaseRequest {
    private String ddbh;
    private String qxyybh;
    private String qxyyms;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getQxyybh() {
        return qxyybh;
    }

    public void setQxyybh(String qxyybh) {
        this.qxyybh = qxyybh;
    }

    public String getQxyyms() {
        return qxyyms;
    }

    public void setQxyyms(String qxyyms) {
        this.qxyyms = qxyyms;
    }
}
