/*
 * Carries gwzh and gwmm for the train contact query; both are write-only and null until set.
 */
package cn.fenritor.android.commonly.request;

public class QueryTrainLxrReqest extends BaseRequest {
    private String gwzh;
    private String gwmm;

    public void setGwzh(String gwzh) {
        this.gwzh = gwzh;
    }

    public void setGwmm(String gwmm) {
        this.gwmm = gwmm;
    }
}
