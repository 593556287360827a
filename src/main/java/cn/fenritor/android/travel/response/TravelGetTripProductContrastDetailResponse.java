/*
 * Response holding two ProductContrastEntity values, fxldx and sxldx, of the same type. Each is
 * read through its own getter and is null if never set.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductContrastEntity;

public class TravelGetTripProductContrastDetailResponse extends BaseResponse {

    private ProductContrastEntity fxldx;
    private ProductContrastEntity sxldx;

    public ProductContrastEntity getFxldx() {
        return fxldx;
    }

    public ProductContrastEntity getSxldx() {
        return sxldx;
    }
}
