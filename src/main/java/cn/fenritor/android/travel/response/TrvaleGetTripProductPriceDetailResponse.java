/*
 * Response carrying a single list of TeamInfo entries in tdxxjh, exposed through its getter only.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TeamInfo;

import java.util.ArrayList;

public class TrvaleGetTripProductPriceDetailResponse extends BaseResponse {

    private ArrayList<TeamInfo> tdxxjh;

    public ArrayList<TeamInfo> getTdxxjh() {
        return tdxxjh;
    }
}
