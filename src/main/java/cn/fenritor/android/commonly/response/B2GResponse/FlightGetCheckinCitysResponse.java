/*
 * Exposes csjh, the check-in cities as FlightCheckinCitysDataInfo entries; the getter returns the
 * stored list itself and may return null.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.checkin.entity.FlightCheckinCitysDataInfo;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightGetCheckinCitysResponse extends BaseResponse {
    private List<FlightCheckinCitysDataInfo> csjh;

    public List<FlightCheckinCitysDataInfo> getCsjh() {
        return csjh;
    }
}
