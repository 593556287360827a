/*
 * Request with one settable string, xlbh, beyond what BaseRequest carries.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTripProductDetailRequest extends BaseRequest {

    private String xlbh;

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }
}
