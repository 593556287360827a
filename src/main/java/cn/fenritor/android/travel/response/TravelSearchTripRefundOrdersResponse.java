/*
 * Same layout as the trip order search response, but the ddxxjh list holds RefundOrdersInfo
 * entries. zts is again a String.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.RefundOrdersInfo;

import java.util.ArrayList;

public class TravelSearchTripRefundOrdersResponse extends BaseResponse {

    private ArrayList<RefundOrdersInfo> ddxxjh;
    private String zts;

    public ArrayList<RefundOrdersInfo> getDdxxjh() {
        return ddxxjh;
    }

    public String getZts() {
        return zts;
    }
}
