/*
 * Reply object carrying a list of DepositBill entries in zdjh, beside the BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.DepositBill;
import java.util.ArrayList;

public class PreDepositBillResponse extends BaseResponse {

    /**
     * Null until setZdjh is called.
     */
    private ArrayList<DepositBill> zdjh;

    public ArrayList<DepositBill> getZdjh() {
        return zdjh;
    }

    public void setZdjh(ArrayList<DepositBill> zdjh) {
        this.zdjh = zdjh;
    }
}
