/*
 * Request carrying value and cfcs; value can only be set, while cfcs has both a getter and a
 * setter.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTripRequest extends BaseRequest {

    private String value;
    private String cfcs;

    public void setValue(String value) {
        this.value = value;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }
}
