/*
 * Exposes the sqdjh list of TravelListInfo entries and sjzts; because sjzts is a primitive int, it
 * reads 0 rather than null when unset.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class GetTravelListResponse extends BaseResponse {
    private List<TravelListInfo> sqdjh;
    private int sjzts;

    public List<TravelListInfo> getSqdjh() {
        return sqdjh;
    }

    public int getSjzts() {
        return sjzts;
    }
}
