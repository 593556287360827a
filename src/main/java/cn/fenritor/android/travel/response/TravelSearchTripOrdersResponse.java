/*
 * Response listing OrdersInfo entries in ddxxjh, with zts held as a String rather than an int.
 * Both have getters only.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.OrdersInfo;

import java.util.ArrayList;

public class TravelSearchTripOrdersResponse extends BaseResponse {

    private ArrayList<OrdersInfo> ddxxjh;
    private String zts;

    public ArrayList<OrdersInfo> getDdxxjh() {
        return ddxxjh;
    }

    public String getZts() {
        return zts;
    }
}
