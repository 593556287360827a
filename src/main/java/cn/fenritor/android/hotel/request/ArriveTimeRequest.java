/*
 * Extends BaseRequest with one String, rzrq, which stays null until set.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ArriveTimeRequest extends BaseRequest {
    private String rzrq;

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }
}
