/*
 * Holds tddh, the one value this request adds to BaseRequest; it stays null until setTddh is
 * called.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HoteRefundOrderInfoRequest extends BaseRequest {
    private String tddh;

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }
}
