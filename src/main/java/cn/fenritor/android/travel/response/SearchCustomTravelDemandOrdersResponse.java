/*
 * Response listing DemandOrder entries in xqdxxjh, with zts held as a String. Both have getters
 * only, and the list stays null until something fills it.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.DemandOrder;

import java.util.ArrayList;

public class SearchCustomTravelDemandOrdersResponse extends BaseResponse {

    private ArrayList<DemandOrder> xqdxxjh;
    private String zts;

    public ArrayList<DemandOrder> getXqdxxjh() {
        return xqdxxjh;
    }

    public String getZts() {
        return zts;
    }
}
