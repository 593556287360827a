/*
 * A BaseRequest with two strings, type and key, and a boolean flag, search, each stored as given.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class AirportandTrainStationRequest extends BaseRequest {
    private String type;
    private boolean search;
    private String key;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessors for search are named issearch and setsearch in lower case, and callers must
     * use these exact names. search is false until set.
     */
    public boolean issearch() {
        return search;
    }

    public void setsearch(boolean search) {
        this.search = search;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
