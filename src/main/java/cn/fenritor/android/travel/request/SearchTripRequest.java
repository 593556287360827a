package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTripRequest extends BaseRequest {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
