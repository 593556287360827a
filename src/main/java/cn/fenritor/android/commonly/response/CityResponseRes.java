/*
 * Wraps a single CityResponse in res, which callers can read or replace through its getter and
 * setter.
 */
package cn.fenritor.android.commonly.response;

public class CityResponseRes extends BaseResponse {
    private CityResponse res;

    public CityResponse getRes() {
        return res;
    }

    public void setRes(CityResponse res) {
        this.res = res;
    }
}
