/*
 * Exposes acts, a list of HotAirportCityRes entries; the stored list is returned directly and may
 * be null.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import java.util.ArrayList;
public class HotCityResponse extends BaseResponse {
    private ArrayList<HotAirportCityRes> acts;

    public ArrayList<HotAirportCityRes> getActs() {
        return acts;
    }
}
