/*
 * Callback that receives a success flag together with a LocateCityResponse.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;

public interface LocationCityCallBack {
    void execut(boolean result, LocateCityResponse response);
}
