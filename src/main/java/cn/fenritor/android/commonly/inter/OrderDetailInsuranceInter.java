/*
 * Callback that hands a list of OrderDetailInsurance entries to the listener.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import java.util.ArrayList;

public interface OrderDetailInsuranceInter {
    void refreshInsuranceData(ArrayList<OrderDetailInsurance> bxjh);
}
