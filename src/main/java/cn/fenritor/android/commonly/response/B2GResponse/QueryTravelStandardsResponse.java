/*
 * Exposes one string, clsm, from the travel-standards reply; it is null when not filled.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class QueryTravelStandardsResponse extends BaseResponse {
    private String clsm;

    public String getClsm() {
        return clsm;
    }
}
