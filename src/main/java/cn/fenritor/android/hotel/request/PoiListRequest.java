/*
 * Adds a search value and a cityId to BaseRequest; both are Strings stored without trimming or
 * checks, and they are null until their setters run.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class PoiListRequest extends BaseRequest {
    private String value;
    private String cityId;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
