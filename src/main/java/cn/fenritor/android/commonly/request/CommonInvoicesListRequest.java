/*
 * Carries one value, ygys, for listing invoices; it is null until setYgys is called.
 */
package cn.fenritor.android.commonly.request;

public class CommonInvoicesListRequest extends BaseRequest {
    private String ygys;

    public void setYgys(String ygys) {
        this.ygys = ygys;
    }
}
