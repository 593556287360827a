/*
 * Response holding ProductInfo entries in cpjh, typed as a List, and an int zts. zts is 0 when
 * never set.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductInfo;

import java.util.List;

public class TravelGetTripProductListResponse extends BaseResponse {

    private List<ProductInfo> cpjh;
    private int zts;

    public List<ProductInfo> getCpjh() {
        return cpjh;
    }

    public int getZts() {
        return zts;
    }
}
