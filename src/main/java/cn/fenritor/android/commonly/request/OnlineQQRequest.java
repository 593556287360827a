/*
 * Carries one value, lx, set through its setter; it is null until then.
 */
package cn.fenritor.android.commonly.request;

public class OnlineQQRequest extends BaseRequest {
    private String lx;

    public void setLx(String lx) {
        this.lx = lx;
    }
}
