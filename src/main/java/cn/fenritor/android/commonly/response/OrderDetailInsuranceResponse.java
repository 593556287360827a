/*
 * Response that carries the list bxjh of OrderDetailInsurance entries. The getter returns the
 * stored list itself, or null when the list was never filled.
 */
package cn.fenritor.android.commonly.response;

import java.util.ArrayList;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
public class OrderDetailInsuranceResponse extends BaseResponse {
    private ArrayList<OrderDetailInsurance> bxjh;

    public ArrayList<OrderDetailInsurance> getBxjh() {
        return bxjh;
    }
}
