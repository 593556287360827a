/*
 * Exposes three strings, acd, tcd and cid, from a city-location reply; each is read-only here and
 * null if absent.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class LocateCityResponse extends BaseResponse {
    private String acd;
    private String tcd;
    private String cid;

    public String getAcd() {
        return acd;
    }

    public String getTcd() {
        return tcd;
    }

    public String getCid() {
        return cid;
    }
}
