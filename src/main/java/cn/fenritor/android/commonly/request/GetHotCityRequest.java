/*
 * Carries one value, cfcs, for the hot-city request; it is null until set.
 */
package cn.fenritor.android.commonly.request;

public class GetHotCityRequest extends BaseRequest {
    private String cfcs;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }
}
