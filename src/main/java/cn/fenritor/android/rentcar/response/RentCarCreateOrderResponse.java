/*
 * Holds two string values of a response, ffgz and orderNumber, on top of BaseResponse; both are
 * returned as stored and read as null when never set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarCreateOrderResponse extends BaseResponse {
    private String ffgz;
    private String orderNumber;

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
