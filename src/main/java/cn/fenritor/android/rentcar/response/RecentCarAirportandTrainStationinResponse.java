/*
 * Holds the czjh list of RecentCarAirportandTrainStationinfo entries on top of BaseResponse; the
 * list is null until setCzjh runs, and the getter returns that same list object.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RecentCarAirportandTrainStationinResponse extends BaseResponse {
    private List<RecentCarAirportandTrainStationinfo> czjh;

    public List<RecentCarAirportandTrainStationinfo> getCzjh() {
        return czjh;
    }

    public void setCzjh(List<RecentCarAirportandTrainStationinfo> czjh) {
        this.czjh = czjh;
    }
}
