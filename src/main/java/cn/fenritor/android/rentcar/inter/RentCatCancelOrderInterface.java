/*
 * Callback that receives one CARB2CCancelSpecialOrderResponse through its single method,
 * reutrnRespons.
 */
package cn.fenritor.android.rentcar.inter;

import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;

public interface RentCatCancelOrderInterface {
    void reutrnRespons(CARB2CCancelSpecialOrderResponse response);
}
