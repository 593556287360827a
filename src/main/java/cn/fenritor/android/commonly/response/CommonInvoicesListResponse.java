/*
 * Exposes the fpttjh list of CommonInvoiceInfo entries and the int sjzts, which reads 0 rather
 * than null when unset.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import java.util.List;
public class CommonInvoicesListResponse extends BaseResponse {
    private int sjzts;
    private List<CommonInvoiceInfo> fpttjh;

    public int getSjzts() {
        return sjzts;
    }

    public List<CommonInvoiceInfo> getFpttjh() {
        return fpttjh;
    }
}
