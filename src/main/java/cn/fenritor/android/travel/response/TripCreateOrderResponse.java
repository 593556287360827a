/*
 * Response holding one ddbh value, exposed through its getter only.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TripCreateOrderResponse extends BaseResponse {

    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }
}
