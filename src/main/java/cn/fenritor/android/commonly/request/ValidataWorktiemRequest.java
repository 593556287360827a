/*
 * Carries ddbh and djlx for a work-time check; both are write-only and null until set.
 */
package cn.fenritor.android.commonly.request;

public class ValidataWorktiemRequest extends BaseRequest {
    private String ddbh;
    private String djlx;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDjlx(String djlx) {
        this.djlx = djlx;
    }
}
