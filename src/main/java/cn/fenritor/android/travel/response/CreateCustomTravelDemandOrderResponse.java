/*
 * Response holding one xqdbh value, which is exposed only through its getter.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CreateCustomTravelDemandOrderResponse extends BaseResponse {

    private String xqdbh;

    public String getXqdbh() {
        return xqdbh;
    }
}
